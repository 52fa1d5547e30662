/*
 * Declares only an empty final class, with no fields or methods.
 */
package com.comm.game;

public final class UnusedConfig {
}
