/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivodor.desc;

public final class DescMarker {}
