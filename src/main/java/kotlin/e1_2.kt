package kotlin

/** Wraps an exception as the value of a failed Result. */
public object e1_2 {
    @JvmStatic
    public fun a(exception: Throwable): Any = Result.Failure(exception)
}
