/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.solvetro.simul;

public final class PathHolder {}
