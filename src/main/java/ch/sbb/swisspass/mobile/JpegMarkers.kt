package ch.sbb.swisspass.mobile

/** The bytes JPEG data starts with: the start-of-image marker followed by the next marker's 0xFF. */
class JpegMarkers {
    companion object {
        @JvmField
        val header: ByteArray = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte())
    }
}
