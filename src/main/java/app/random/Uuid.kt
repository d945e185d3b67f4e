/*
 * Immutable 128-bit identifier held as two longs; it is ordered by unsigned value, serialized
 * through UuidSerializedForm, and printed in the 8-4-4-4-12 hex form.
 */
package app.random

import java.io.Serializable

class Uuid(
    private val mostSignificantBits: Long,
    private val leastSignificantBits: Long
) : Comparable<Uuid>, Serializable {

    companion object {
        val NIL = Uuid(0L, 0L)
    }

    /**
     * Java serialization writes this proxy instead of the Uuid, and the proxy's readResolve turns
     * it back into a Uuid.
     */
    private fun writeReplace(): Any {
        return UuidSerializedForm(mostSignificantBits, leastSignificantBits)
    }

    /**
     * The comparison is unsigned, so a high half of -1 (all bits set) sorts after 1 rather than
     * before it.
     */
    override fun compareTo(other: Uuid): Int {
        return if (mostSignificantBits != other.mostSignificantBits) {
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        } else {
            java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
        }
    }

    override fun equals(other: Any?): Boolean =
        this === other || other is Uuid && mostSignificantBits == other.mostSignificantBits && leastSignificantBits == other.leastSignificantBits

    override fun hashCode(): Int {
        // Folds all 128 bits into 32; for example, halves 0 and 0x0000000100000002 give hilo
        // 0x100000002, and 1 xor 2 = 3.
        val hilo = mostSignificantBits xor leastSignificantBits
        return (hilo shr 32).toInt() xor hilo.toInt()
    }

    override fun toString(): String {
        // The high half fills offsets 0–7, 9–12 and 14–17, and the low half fills 19–22 and 24–35,
        // with dashes between; NIL prints as 00000000-0000-0000-0000-000000000000.
        val data = ByteArray(36)
        formatBytesInto(mostSignificantBits, data, 0, 0, 4)
        data[8] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, data, 9, 4, 6)
        data[13] = '-'.code.toByte()
        formatBytesInto(mostSignificantBits, data, 14, 6, 8)
        data[18] = '-'.code.toByte()
        formatBytesInto(leastSignificantBits, data, 19, 0, 2)
        data[23] = '-'.code.toByte()
        formatBytesInto(leastSignificantBits, data, 24, 2, 8)
        return String(data, Charsets.UTF_8)
    }
}

/**
 * Writes bytes [startIndex] until [endIndex] of [value], most significant first, as two lower-case
 * hex digits each into [dst] from [dstOffset].
 */
private fun formatBytesInto(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var dstIndex = dstOffset
    // Byte i, counted from the most significant, sits at shift (7 - i) * 8; startIndex 0 and
    // endIndex 4 give shifts 56, 48, 40 and 32.
    for (reversedIndex in 7 - startIndex downTo 8 - endIndex) {
        val byte = ((value shr (reversedIndex shl 3)) and 0xFF).toInt()
        dst[dstIndex++] = Character.forDigit(byte shr 4, 16).code.toByte()
        dst[dstIndex++] = Character.forDigit(byte and 0xF, 16).code.toByte()
    }
}
