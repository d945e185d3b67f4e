package ch.mnc.zvv.oneapp.business.map

import backend.AppTest
import backend.HafasServer
import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent

// Map: the stops of the area the map shows are asked from HAFAS and put on the map; a failed load
// keeps them and leaves a message. Stops are drawn only in the modes that show them.
class MapViewModel2Test : AppTest() {

    @Test
    fun stopsOfTheShownAreaArePutOnTheMap() {
        val map = KoinJavaComponent.get<MapViewModel2>(MapViewModel2::class.java)
        val area = LatLngBounds(LatLng(47.37, 8.53), LatLng(47.38, 8.55))

        map.loadStopsInBoundingBox(area)
        idleUntil { map.stopsOnMap.value!!.isNotEmpty() }
        assertEquals(listOf("Zürich HB", "Zürich, Central"), map.stopsOnMap.value!!.map { it.name })
        assertEquals("47.37", HafasServer.requests["location.boundingbox"]!!.query.split("&").first { it.startsWith("llLat=") }.substringAfter("="))

        // A timetable server that fails (the settings name the ticketing stand-in, which has no such call)
        runBlocking { KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).insert(Settings(time = 0, urls = mapOf("hafasUrl" to System.getProperty("zvv.ticketing.baseUrl")))) }
        Service.api = null
        map.loadStopsInBoundingBox(area)
        idleUntil { map.message.value != null }
        assertNotNull(map.message.value)
        assertEquals(2, map.stopsOnMap.value!!.size)

        assertTrue(map.shouldLoadMapData())
        map.mapMode.value = MapMode.DEPARTURE_DETAIL
        assertFalse(map.shouldLoadMapData())
    }
}
