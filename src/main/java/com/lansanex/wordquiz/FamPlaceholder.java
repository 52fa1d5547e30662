/*
 * Empty final class with no fields, methods or behavior.
 */
package com.lansanex.wordquiz;

public final class FamPlaceholder {
}
