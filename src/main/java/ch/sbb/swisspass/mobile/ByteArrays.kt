package ch.sbb.swisspass.mobile

/** Byte-array helpers of the barcode payload. */
object ByteArrays {
    /** The arrays one after the other in one new array. */
    fun concat2(vararg arrays: ByteArray): ByteArray {
        val result = ByteArray(arrays.sumOf { it.size })
        var offset = 0
        for (array in arrays) {
            array.copyInto(result, offset)
            offset += array.size
        }
        return result
    }
}
