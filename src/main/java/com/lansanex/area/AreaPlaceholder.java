/*
 * Empty final class with no fields, methods or behavior.
 */
package com.lansanex.area;

public final class AreaPlaceholder {
}
