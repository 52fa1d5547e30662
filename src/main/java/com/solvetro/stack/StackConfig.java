/*
 * Declares a public final class whose body declares no fields or methods.
 */
package com.solvetro.stack;

public final class StackConfig {
}
