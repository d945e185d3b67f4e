package tiles

/**
 * One JPEG piece of a co-browsing screenshot: [data] is the Base64 image at ([x], [y]) of
 * [width] x [height] pixels, [crc] the MD5 hex of the JPEG bytes.
 */
data class Tile(
    val id: String,
    val data: String,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val crc: String,
)
