/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.solvetro.view;

public final class EmptyHolderBase {
}
