package ch.mnc.zvv.oneapp.extensions

/** [amount] in hundredths as text; [flags] select grouping and fraction digits (see GeoUtils). */
fun formatAmount(flags: Int, amount: Int?): String = GeoUtils.formatAmount(flags, amount)

fun formatNumber(flags: Int, amount: Int?): String = formatAmount(flags, amount)

/** See [formatAmount]. */
object TariffUtils {
    @JvmStatic
    fun formatAmount(flags: Int, amount: Int?): String = GeoUtils.formatAmount(flags, amount)
}
