package kotlin

/**
 * An array of unsigned bytes.
 *
 * @property size the number of elements in this array.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
@JvmInline
public value class UByteArray @PublishedApi internal constructor(@PublishedApi internal val storage: ByteArray) : Collection<UByte> {
    /** Creates a new array of the specified [size], with all elements initialized to zero. */
    public constructor(size: Int) : this(ByteArray(size))

    /** Returns the array element at the given [index]. This method can be called using the index operator. */
    public operator fun get(index: Int): UByte = storage[index].toUByte()

    /** Sets the element at the given [index] to the given [value]. This method can be called using the index operator. */
    public operator fun set(index: Int, value: UByte) {
        // toByte keeps the bit pattern, so 200u is stored as -56 and read back as 200u.
        storage[index] = value.toByte()
    }

    /** Returns the number of elements in the array. */
    override public  val size: Int get() = storage.size

    /** Checks if the array is empty. */
    override public fun isEmpty(): Boolean = this.storage.size == 0

    /**
     * Compares raw signed bytes. Equal bit patterns make this the same as comparing unsigned
     * values.
     */
    override public fun contains(element: UByte): Boolean = this.storage.contains(element.toByte())

    override public fun containsAll(elements: Collection<UByte>): Boolean {
        // An element of another type makes the result false instead of throwing. An empty
        // collection gives true.
        return (elements as Collection<*>).all { it is UByte && storage.contains(it.toByte()) }
    }

    override public fun iterator(): Iterator<UByte> = ArrayIterator(storage)

    private class ArrayIterator(private val array: ByteArray) : Iterator<UByte> {
        private var index = 0

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UByte {
            // Reading past the end throws, with the failing index as the message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUByte()
        }
    }
}
