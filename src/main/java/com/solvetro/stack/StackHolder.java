/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.solvetro.stack;

public final class StackHolder {}
