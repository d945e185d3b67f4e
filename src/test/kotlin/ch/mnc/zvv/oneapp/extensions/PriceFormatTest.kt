package ch.mnc.zvv.oneapp.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatTest {

    @Test
    fun pricesInCentimesAreShownInSwissNotation() {
        // Grouped with apostrophes and always two decimals, e.g. on ticket summaries.
        assertEquals("1'234.56", GeoUtils.formatAmount(8, 123456))
        assertEquals("4.40", GeoUtils.formatAmount(8, 440))
        // Flag 31, as the travel and refund screens pass it: no grouping, decimals kept.
        assertEquals("1234.50", GeoUtils.formatAmount(31, 123450))
        // A missing price shows as empty text.
        assertEquals("", GeoUtils.formatAmount(8, null))
    }
}
