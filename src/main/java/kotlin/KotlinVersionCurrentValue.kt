/*
 * Returns a fixed KotlinVersion, 2.2.10, from a static get method.
 */
package kotlin

/** The current Kotlin version: that of the standard library the app is built with. */
public object KotlinVersionCurrentValue {
    @JvmStatic
    public fun get(): KotlinVersion = KotlinVersion(2, 2, 10)
}
