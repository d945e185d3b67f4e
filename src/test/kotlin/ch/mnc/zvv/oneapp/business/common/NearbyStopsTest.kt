package ch.mnc.zvv.oneapp.business.common

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Stop search (the timetable's, which asks the timetable backend): with the location allowed and
// known, the search field's location button lists the backend's stops near the device, nearest first
// (each location the search fetches goes to its nearby lookup); a name that stands for several stops
// comes as a refinable place, whose tap opens the refine screen with its stops, and the stop picked
// there is the search's answer.
class NearbyStopsTest : AppTest() {

    @Test
    fun theLocationButtonListsTheStopsAroundTheDeviceNearestFirst() {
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

        assertEquals(listOf("Zürich HB", "Zürich, Central", "Zürich, Bellevue"), rows().take(3))
    }

    @Test
    fun aNameOfSeveralStopsIsRefinedToThePickedStop() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchStopActivity::class.java).putExtra("request", StopRequestType.TIMETABLE_ORIGIN_REQUEST)
        val search = Robolectric.buildActivity(SearchStopActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.search_input).setText("Küsnacht")
        idleUntil { row(search.window.decorView, "Küsnacht ZH (See)") != null }
        row(search.window.decorView, "Küsnacht ZH")!!.performClick()

        val refine = shadowOf(search).nextStartedActivityForResult
        assertEquals(SearchStopRefinedActivity::class.java.name, refine.intent.component?.className)
        val screen = Robolectric.buildActivity(SearchStopRefinedActivity::class.java, refine.intent).setup().get()
        idleUntil { row(screen.window.decorView, "Küsnacht ZH (See)") != null }
        assertEquals(listOf("Küsnacht ZH", "Küsnacht ZH (See)"), screen.viewModel.stops.value!!.map { it.name })

        row(screen.window.decorView, "Küsnacht ZH (See)")!!.performClick()
        shadowOf(search).receiveResult(refine.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertEquals("Küsnacht ZH (See)", BundleCompat.getParcelable(shadowOf(search).resultIntent.extras!!, "stop", Stop::class.java)!!.name)
    }

    /** The stop row (stop_row) under [v] that shows [name]. */
    private fun row(v: View, name: String): View? = if (v.id == R.id.stop_row && name in texts(v)) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), name) } }

    private fun texts(v: View): List<String> = (if (v is TextView && v.isShown && v.text.isNotEmpty()) listOf(v.text.toString()) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
}
