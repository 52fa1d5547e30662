/*
 * Declares a final class with no fields or methods and no declared constructor.
 */
package com.lansanex.quip;

public final class QuipSettings {
}
