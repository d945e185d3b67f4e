/*
 * Checks two time helpers: formatDurationHours, which gives minutes alone under an hour and hours
 * plus minutes beyond it, and getAgeCategory, which picks a fare age band from a birth time and a
 * travel time.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.models.enums.AgeCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class TravelTimesTest {

    @Test
    fun tripDurationsAndFareAgesFollowTheTimetableRules() {
        assertEquals("45 min", formatDurationHours(45 * 60_000L))
        assertEquals("1 h 30 min", formatDurationHours(90 * 60_000L))

        // clear() removes the current clock's fields, so each date is midnight in Zürich time. The
        // cases sit one day before the sixth birthday, one day after it, and one day after the
        // sixteenth.
        val birth = Calendar.getInstance(zurichTimeZone).apply { clear(); set(2018, Calendar.MARCH, 10) }.timeInMillis
        val before6 = Calendar.getInstance(zurichTimeZone).apply { clear(); set(2024, Calendar.MARCH, 9) }.timeInMillis
        val after6 = Calendar.getInstance(zurichTimeZone).apply { clear(); set(2024, Calendar.MARCH, 11) }.timeInMillis
        val after16 = Calendar.getInstance(zurichTimeZone).apply { clear(); set(2034, Calendar.MARCH, 11) }.timeInMillis
        assertEquals(AgeCategory.NewbornToSix, getAgeCategory(birth, before6))
        assertEquals(AgeCategory.SixToSixteen, getAgeCategory(birth, after6))
        assertEquals(AgeCategory.OverSixteen, getAgeCategory(birth, after16))
    }
}
