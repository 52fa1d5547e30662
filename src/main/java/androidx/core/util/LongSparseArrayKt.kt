@file:JvmName("LongSparseArrayKt")

package androidx.core.util

import android.annotation.SuppressLint
import android.util.LongSparseArray

import androidx.annotation.RequiresApi

// True if the array holds the key.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.contains(key: Long): Boolean {
    // indexOfKey returns a negative number when the key is absent, so any index from zero up
    // counts as found.
    return indexOfKey(key) >= 0
}

// True if the array holds the key.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.containsKey(key: Long): Boolean {
    return indexOfKey(key) >= 0
}

// True if the array holds the value.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.containsValue(value: T): Boolean {
    // This is a linear scan over the values, and the first match is enough.
    return indexOfValue(value) >= 0
}

// Runs the action for every key and value.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.forEach(action: (key: Long, value: T) -> Unit) {
    // The size is read once, so entries the action adds are not visited.
    val size = size()
    for (i in 0 until size) {
        action(keyAt(i), valueAt(i))
    }
}

// Value for the key, or the default when there is none.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.getOrDefault(key: Long, defaultValue: T): T {
    // A key that is stored with a null value also yields the default.
    return get(key) ?: defaultValue
}

// Value for the key, or the supplier's result when there is none.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.getOrElse(key: Long, defaultValue: () -> T): T {
    // The supplier runs only when get returns null, including for a stored null.
    return get(key) ?: defaultValue()
}

// Number of entries.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.g(): Int {
    return size()
}

// True when there are no entries.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.isEmpty(): Boolean {
    return size() == 0
}

// True when there is at least one entry.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.isNotEmpty(): Boolean {
    return size() != 0
}

// Iterates over the keys.
@RequiresApi(16)
fun <T> LongSparseArray<T>.keyIterator(): LongIterator {
    return object : LongIterator() {
        var index = 0

        @SuppressLint("ClassVerificationFailure")
        override fun hasNext(): Boolean {
            // The size is re-read on every call, so removing entries during iteration shortens the
            // range.
            return index < size()
        }

        @SuppressLint("ClassVerificationFailure")
        override fun nextLong(): Long {
            return keyAt(index++)
        }
    }
}

// New array holding the entries of both arrays.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.plus(other: LongSparseArray<T>): LongSparseArray<T> {
    // The capacity is the sum of both sizes; shared keys leave some of it unused.
    val result = LongSparseArray<T>(size() + other.size())
    result.putAll(this)
    // This is copied second, so on a shared key the value from the other array wins.
    result.putAll(other)
    return result
}

// Copies every entry of the other array into this one.
@RequiresApi(16)
fun <T> LongSparseArray<T>.putAll(other: LongSparseArray<T>) {
    val size = other.size()
    for (i in 0 until size) {
        // put overwrites any existing value under the same key.
        put(other.keyAt(i), other.valueAt(i))
    }
}

// Removes the entry only when the key maps to the given value.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.remove(key: Long, value: T): Boolean {
    val index = indexOfKey(key)
    // The values are compared with equals, so a stored null matches a null argument.
    if (index >= 0 && value == valueAt(index)) {
        removeAt(index)
        return true
    }
    return false
}

// Stores the value under the key.
@SuppressLint("ClassVerificationFailure")
@RequiresApi(16)
fun <T> LongSparseArray<T>.set(key: Long, value: T) {
    put(key, value)
}

// Iterates over the values.
@RequiresApi(16)
fun <T> LongSparseArray<T>.valueIterator(): Iterator<T> {
    return object : Iterator<T> {
        var index = 0

        @SuppressLint("ClassVerificationFailure")
        override fun hasNext(): Boolean {
            return index < size()
        }

        @SuppressLint("ClassVerificationFailure")
        override fun next(): T {
            return valueAt(index++)
        }
    }
}
