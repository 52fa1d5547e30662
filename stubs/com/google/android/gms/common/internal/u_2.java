// Stand-in: a type-only copy of an obfuscated Play Services type that the vendored com/google files name.
// Nothing in the app calls these; they only let the vendored files compile.
package com.google.android.gms.common.internal;

public final class u_2 {
    private u_2() {
    }

    public static <T> T l(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    public static <T> T m(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
