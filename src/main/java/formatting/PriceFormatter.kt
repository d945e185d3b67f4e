package formatting

import ch.mnc.zvv.oneapp.extensions.GeoUtils

/** Prices given in hundredths, shown with two fraction digits: 750 gives "7.50". */
object PriceFormatter {
    @JvmStatic
    fun toPrice(amount: Int): String = GeoUtils.formatAmount(8, amount)
}
