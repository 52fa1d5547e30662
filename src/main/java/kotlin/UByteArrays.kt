/*
 * Builds UByteArray values in two ways: from a size and an index function, stored through a signed
 * ByteArray, or straight from varargs. The JvmName makes Java callers reach both through
 * UByteArraysKt.
 */
@file:JvmName("UByteArraysKt")

package kotlin

import kotlin.internal.InlineOnly

/**
 * Creates a new array of the specified [size], where each element is calculated by calling the specified
 * [init] function.
 *
 * The function [init] is called for each array element sequentially starting from the first one.
 * It should return the value for an array element given its index.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
@InlineOnly
public inline fun UByteArray(size: Int, init: (Int) -> UByte): UByteArray {
    // init runs once per index from 0 upward, and each result is stored by its bit pattern.
    return UByteArray(ByteArray(size) { index -> init(index).toByte() })
}

/**
 * Keeps the elements in the order they are given; called with no arguments, it gives an empty
 * array.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
@InlineOnly
public inline fun ubyteArrayOf(vararg elements: UByte): UByteArray {
    // A UByte vararg is already a UByteArray, so it is returned as it is.
    return elements
}
