/*
 * An empty final class; it holds no members or behaviour.
 */
package com.solvetro.stack;

public final class Filler {
}
