package ch.mnc.zvv.oneapp.business.map

import backend.AppTest
import backend.HafasBackend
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
        HafasBackend.answers["location.boundingbox"] = """{"stopLocationOrCoordLocation": [
            {"StopLocation": {"name": "Zürich, Central", "extId": "8587348", "lat": 47.377, "lon": 8.544, "products": 32}},
            {"StopLocation": {"name": "Zürich HB", "extId": "8503000", "lat": 47.378, "lon": 8.540, "products": 1}}]}"""
        HafasBackend.use()
        val map = KoinJavaComponent.get<MapViewModel2>(MapViewModel2::class.java)
        val area = LatLngBounds(LatLng(47.37, 8.53), LatLng(47.38, 8.55))

        map.loadStopsInBoundingBox(area)
        idleUntil { map.stopsOnMap.value!!.isNotEmpty() }
        assertEquals(listOf("Zürich, Central", "Zürich HB"), map.stopsOnMap.value!!.map { it.name })
        assertEquals("47.37", HafasBackend.requests["location.boundingbox"]!!.query.split("&").first { it.startsWith("llLat=") }.substringAfter("="))

        HafasBackend.answers.remove("location.boundingbox")
        map.loadStopsInBoundingBox(area)
        idleUntil { map.message.value != null }
        assertNotNull(map.message.value)
        assertEquals(2, map.stopsOnMap.value!!.size)

        assertTrue(map.shouldLoadMapData())
        map.mapMode.value = MapMode.DEPARTURE_DETAIL
        assertFalse(map.shouldLoadMapData())
    }
}
