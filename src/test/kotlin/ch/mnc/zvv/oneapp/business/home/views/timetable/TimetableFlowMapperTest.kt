/*
 * Checks that TimetableFlowMapper turns a flow of nullable locations into a flow of Booleans, one
 * per location, true where a location is present.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable

import android.app.Application
import android.location.Location
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimetableFlowMapperTest {

    @Test
    fun theTimetableStopsFlowTellsWhetherALocationIsKnown() {
        val locations = flowOf(Location("gps"), null)
        @Suppress("UNCHECKED_CAST")
        val available = TimetableFlowMapper(locations, 0) as Flow<Boolean>
        // flowOf completes after its two items, so toList ends: the Location("gps") maps to true
        // and the null maps to false.
        assertEquals(listOf(true, false), runBlocking { available.toList() })
    }
}
