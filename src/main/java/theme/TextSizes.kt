package theme

/** Description-line text sizes in sp, packed as Compose's TextUnit keeps them (type bits, then the value's float bits). */
object TextSizes {
    val small = sp(12f)
    val medium = sp(14f)
    val big = sp(18f)

    private fun sp(value: Float) = 0x1_0000_0000L or (value.toRawBits().toLong() and 0xFFFF_FFFFL)
}
