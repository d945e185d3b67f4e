package ch.mnc.zvv.oneapp.business.map

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityMapBinding
import backend.AppTest
import ch.mnc.zvv.oneapp.api.hafas.DepartureElement
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.map.models.MapZonesFilter
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.models.MapOptions
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileProvider
import com.google.gson.Gson
import host.MapStandIn
import host.views
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.time.LocalDate
import javax.imageio.ImageIO

// Map: on the stand-in renderer (host.MapStandIn), the map screen puts the stops of the shown area
// on the map as markers; a stop's marker opens its departures, a bike station's marker its sheet;
// the zones map draws the fare zones, and the Zones layer their tiles.
class MapActivityTest : AppTest() {

    @Before
    fun renderer() = MapStandIn.install()

    private fun openMap(): MapActivity {
        MapOptions().stopsPref = true
        return Robolectric.buildActivity(MapActivity::class.java).setup().get()
    }

    private val map get() = MapStandIn.maps.last()
    private val hb = LatLng(47.378177, 8.540192)
    private val central = LatLng(47.376858, 8.544212)

    /** The map, once ready, with its options sheet open (the options button's tap). */
    private fun openOptions(): Pair<MapActivity, MapOptionsBottomSheet> {
        val screen = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        idleUntil { screen.viewModel.isMapReady() }
        screen.openOptionsSheet()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("MapOptionsSheet") != null }
        return screen to screen.supportFragmentManager.findFragmentByTag("MapOptionsSheet") as MapOptionsBottomSheet
    }

    @Test
    fun theShownAreasStopsAreMarkers() {
        // The stops layer is off until the user switches it on in the map's options (as a tap on its row does).
        val (_, options) = openOptions()
        options.trackButtonPress(MapOption.STOPS, true)
        options.listener?.invoke()
        val shown = { map.markers.map { it.props["Position"] } }
        idleUntil { shown().containsAll(listOf(hb, central)) }

        // A stop's name is drawn in its marker's icon; the markers stand at the stops of the network's data.
        assertTrue(shown().containsAll(listOf(hb, central)))
    }

    // A rotation while the options sheet is open re-creates the map, whose sheet closes; the options
    // button opens the new map's own sheet.
    @Test
    fun aRotationWithTheOptionsOpenKeepsTheMap() {
        val screen = Robolectric.buildActivity(MapActivity::class.java).setup()
        idleUntil { screen.get().viewModel.isMapReady() }
        screen.get().openOptionsSheet()
        idleUntil { screen.get().supportFragmentManager.findFragmentByTag("MapOptionsSheet") != null }
        screen.recreate()
        idleUntil { screen.get().supportFragmentManager.findFragmentByTag("MapOptionsSheet") == null }
        screen.get().openOptionsSheet()
        idleUntil { screen.get().supportFragmentManager.findFragmentByTag("MapOptionsSheet") != null }
        assertNotNull((screen.get().supportFragmentManager.findFragmentByTag("MapOptionsSheet") as MapOptionsBottomSheet).listener)
    }

    @Test
    fun aStopsMarkerOpensItsDepartures() {
        val screen = openMap()
        idleUntil { MapStandIn.maps.isNotEmpty() && map.markers.any { it.props["Position"] == hb } }
        map.tap(map.markers.first { it.props["Position"] == hb })
        val board = { screen.supportFragmentManager.findFragmentByTag("d") as DepartureBoardFragment? }
        idleUntil { board() != null }

        assertEquals("Zürich HB", board()!!.viewModel().selectedStop.get()?.name)
    }

    @Test
    fun aBikeStationsMarkerOpensItsSheet() {
        val screen = openMap()
        idleUntil { MapStandIn.maps.isNotEmpty() && map.markers.isNotEmpty() }
        // The user moves the map to Oerlikon, where the network data has a bike station.
        val station = { map.markers.firstOrNull { it.props["Position"] == LatLng(47.4118, 8.5435) } }
        screen.googleMap.moveCamera(CameraUpdateFactory.newLatLng(LatLng(47.4118, 8.5435)))
        idleUntil { station() != null }
        map.tap(station()!!)
        idleUntil { screen.supportFragmentManager.findFragmentByTag("B0") != null }

        assertTrue(screen.supportFragmentManager.findFragmentByTag("B0") is PublibikeStationSheet)
        assertEquals(MapMode.BIKES_STATIONS, screen.viewModel.mapMode.value)
    }

    @Test
    fun backOnTheDefaultMapLeavesIt() {
        val screen = openMap()
        idleUntil { screen.viewModel.isMapReady() }
        assertEquals(MapMode.DEFAULT, screen.viewModel.mapMode.value)
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    // The options' Zones switch: the timetable backend's data info names the zones' tile layer, which the map
    // adds; its tiles show the fare zones of the network's data in their colours.
    @Test
    fun theZonesSwitchDrawsTheZonesTiles() {
        val (screen, options) = openOptions()
        val switchZones = { on: Boolean ->
            val loaded = screen.viewModel.mapLayers.value
            options.trackButtonPress(MapOption.TARIFF_ZONES, on)
            options.listener?.invoke()
            // A switched option also loads the layers again, which adds the zones' layer once more.
            idleUntil { screen.viewModel.mapLayers.value !== loaded }
        }
        switchZones(true)

        // The network map (on by default) and the zones lie on the map once each. Zürich HB's tile at
        // zoom 12 lies in zone 110, drawn see-through in its colour (#1E90FF).
        val layers = map.shapes("TileOverlay").map { it.props["TileProvider"] as TileProvider }
        assertEquals(2, layers.size)
        val middles = layers.map { ImageIO.read(it.getTile(2145, 1434, 12)!!.data!!.inputStream()).getRGB(128, 128) and 0xFFFFFF }
        assertTrue(0x1E90FF in middles)
        // Switched off, only the network map is left on the map.
        switchZones(false)
        assertEquals(1, map.shapes("TileOverlay").size)
    }

    private val at = { name: String, id: Int, lat: Double -> """{"name": "$name", "id": "A=1@L=$id", "extId": "$id", "lat": $lat, "lon": 8.54,
        "date": "${LocalDate.now()}", "time": "10:02:00", "type": "ST"}""" }
    private val line = { from: Double, to: Double -> """"PolylineGroup": {"polylineDesc": [{"crd": [8.54, $from, 8.55, $to], "dim": 2}]}""" }

    /** The splash stores the settings, whose links (the timetable's, the zones') point at the stand-ins. */
    private fun storeSettings() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var started = false // nextStartedActivity hands the started screen over once
        idleUntil { started = started || run { Thread.sleep(90); shadowOf(splash).nextStartedActivity != null }; started }
    }

    // The trip screen's map (TimetableTripFragment.onMapClicked opens it with the trip alone).
    @Test
    fun theTripsMapDrawsItsLegs() {
        val trip = get<Gson>(Gson::class.java).fromJson("""{"Origin": ${at("Zürich HB", 8503000, 47.378)}, "Destination": ${at("Glattpark", 8591999, 47.42)},
            "ctxRecon": "r", "duration": "PT18M", "LegList": {"Leg": [
            {"Origin": ${at("Zürich HB", 8503000, 47.378)}, "Destination": ${at("Zürich Oerlikon", 8503006, 47.41)}, "type": "JNY", "name": "S 2", "duration": "PT6M", ${line(47.378, 47.41)}},
            {"Origin": ${at("Zürich Oerlikon", 8503006, 47.41)}, "Destination": ${at("Glattpark", 8591999, 47.42)}, "type": "WALK", "duration": "PT12M", ${line(47.41, 47.42)}}]}}""",
            TripResponse.Trip::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MapActivity::class.java).putExtra("selected trip", trip)
        Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        idleUntil { MapStandIn.maps.isNotEmpty() && map.shapes("Polyline").size >= 2 }

        assertEquals(listOf(LatLng(47.378, 8.54), LatLng(47.41, 8.55)), map.shapes("Polyline").first().props["Points"])
        assertEquals(2, map.shapes("Polyline").size)
    }

    @Test
    fun theZonesMapDrawsTheFilteredZones() {
        // The zones come from the settings' mapZones link (the network data's).
        storeSettings()
        val intent = Intent(RuntimeEnvironment.getApplication(), MapZonesStopsActivity::class.java)
            .putExtra("zones display", MapZonesFilter.Filtered(listOf(110)))
        Robolectric.buildActivity(MapZonesStopsActivity::class.java, intent).setup()
        idleUntil { MapStandIn.maps.isNotEmpty() && map.shapes("Polygon").isNotEmpty() }

        assertEquals(1, map.shapes("Polygon").size)
    }

    // A ride leg's own map (the trip screen's leg map button, TimetableTripLegViewModel.openMapTrip) draws the leg
    // once its journey detail is in.
    @Test
    fun aRideLegsMapDrawsTheLeg() {
        storeSettings()
        val leg = get<Gson>(Gson::class.java).fromJson("""{"Origin": ${at("Zürich HB", 8503000, 47.378)}, "Destination": ${at("Zürich Oerlikon", 8503006, 47.41)},
            "type": "JNY", "name": "S 2", "duration": "PT6M", ${line(47.378, 47.41)}, "JourneyDetailRef": {"ref": "zvv-S2|1|${System.currentTimeMillis() / 60000}"}}""",
            TripResponse.Leg::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), MapTripActivity::class.java).putExtra("leg", leg)
        Robolectric.buildActivity(MapTripActivity::class.java, intent).setup()
        // The route is drawn frame by frame (PolylineAnimator), so the clock moves on while waiting.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); MapStandIn.maps.isNotEmpty() && map.shapes("Polyline").isNotEmpty() }

        assertEquals(LatLng(47.378, 8.54), (map.shapes("Polyline").first().props["Points"] as List<*>).first())
        assertTrue(map.markers.map { it.props["Position"] }.containsAll(listOf(LatLng(47.378, 8.54), LatLng(47.41, 8.55))))
    }

    // A departure of the board on the map (tram 4, the line of the network's incident, as the board's tap
    // opens it): its journey's stops with the incident's row, and its route from the journey detail.
    @Test
    fun aDeparturesMapShowsItsStopsIncidentAndRoute() {
        val tram = get<Gson>(Gson::class.java).fromJson("""{"name": "4", "stop": "Zürich Hardbrücke", "stopExtId": "8503020", "date": "${LocalDate.now()}",
            "time": "10:00:00", "direction": "Zürich, Bellevue", "JourneyDetailRef": {"ref": "zvv-4|0|${System.currentTimeMillis() / 60000}"},
            "Product": [{"name": "4", "line": "4", "catOut": "T", "icon": {"backgroundColor": {"hex": "#E2001A"}}}]}""",
            DepartureElement::class.java)
        val hardbruecke = Stop(8503020, "Zürich Hardbrücke", 47.385201, 8.51722, true, false, true, false, "Zürich Hardbrücke", hafasId = "8503020")
        val intent = Intent(RuntimeEnvironment.getApplication(), MapActivity::class.java).putExtra("departure element", tram).putExtra("departure stop", hardbruecke)
        val screen = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        val route = { MapStandIn.maps.lastOrNull()?.shapes("Polyline")?.firstOrNull()?.props?.get("Points") as List<*>? }
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); route()?.size == 3 }

        val texts = views(screen.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.any { it.startsWith("Zürich, Central") } && texts.any { it.startsWith("Tram 4: Umleitung am Bellevue") })
        assertEquals(listOf(LatLng(47.385201, 8.51722), LatLng(47.376858, 8.544212)), route()!!.take(2))
    }

    // The data-binding mapper binds the map's layout (tagged as its generated layouts are) to the map's binding.
    @Test
    fun theMapsLayoutBindsThroughTheDataBindingMapper() {
        val view = openMap().layoutInflater.inflate(R.layout.activity_map, null).apply { tag = "layout/activity_map_0" }
        assertTrue(DataBindingUtil.bind<ActivityMapBinding>(view) is ActivityMapBinding)
    }
}
