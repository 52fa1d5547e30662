package kotlin

/** The current Kotlin version: that of the standard library the app is built with. */
public object b0_2 {
    @JvmStatic
    public fun a(): KotlinVersion = KotlinVersion(2, 2, 10)
}
