package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Stop search, nearby stops: with the location allowed and known, the search field's location
// button lists the stored stops within 5 km of the device, nearest first (each location the search
// fetches goes to its nearby lookup); the refine screen of a refinable stop lists the places its
// name stands for.
class NearbyStopsTest : AppTest() {

    @Test
    fun theLocationButtonListsTheStopsAroundTheDeviceNearestFirst() {
        runBlocking {
            KoinJavaComponent.get<ZVVRoomDatabase>(ZVVRoomDatabase::class.java).stopDao().insertAll(listOf(
                Stop(8506000, "Winterthur HB", 47.5003, 8.7237, true, true, true, false, "winterthur hb"),
                Stop(8503003, "Zürich Stadelhofen", 47.3667, 8.5486, true, true, true, false, "zurich stadelhofen"),
                Stop(8503000, "Zürich HB", 47.3782, 8.5402, true, true, true, false, "zurich hb"),
            ))
        }
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).run {
            setLocationEnabled(true)
            setProviderEnabled(LocationManager.GPS_PROVIDER, true)
            simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.3781; longitude = 8.5403; time = System.currentTimeMillis() })
        }
        val intent = Intent(app, SearchStopActivity::class.java).putExtra("request", StopRequestType.TIMETABLE_ORIGIN_REQUEST)
        val screen = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()

        screen.findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val list = screen.binding!!.resultsList
        val rows = { (0 until list.childCount).mapNotNull { row -> texts(list.getChildAt(row)).firstOrNull() } }
        idleUntil { rows().isNotEmpty() }

        assertEquals(listOf("Zürich HB", "Zürich Stadelhofen"), rows())
    }

    @Test
    fun theRefineScreenListsThePlacesOfTheStopsName() {
        val kusnacht = Stop("Küsnacht ZH".hashCode(), "Küsnacht ZH", 47.318, 8.58, false, false, false, false, "Küsnacht ZH", hafasId = "A=2@O=Küsnacht ZH@")
            .also { it.isRefinable = true }
        // as a tap on a refinable stop in the stop search opens it (CallbackDispatcher kind 14)
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchStopRefinedActivity::class.java)
            .putExtra("request", StopRequestType.TIMETABLE_ORIGIN_REQUEST).putExtra("refinable id", kusnacht)
        val screen = Robolectric.buildActivity(SearchStopRefinedActivity::class.java, intent).setup().get()
        idleUntil { screen.viewModel.stops.value.orEmpty().size >= 2 }

        assertEquals(listOf("Küsnacht ZH", "Küsnacht ZH (See)"), screen.viewModel.stops.value!!.map { it.name })
    }

    private fun texts(v: View): List<String> = (if (v is TextView && v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
