package ch.mnc.zvv.oneapp.business.home

import android.os.Parcel
import backend.AppTest
import ch.mnc.zvv.oneapp.models.StatusIncident
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Home, Overview tab: the unresolved incidents the backend gives (the network data's one) show as
// one card with their count, which opens the incidents list with them.
class HomeIncidentsCardTest : AppTest() {

    @Test
    fun theIncidentsCardShowsTheCountAndOpensTheList() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { composeTexts(home).contains("Disruptions (1)") }
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Disruptions (1)"))

        clickCompose(home, "Disruptions (1)")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(IncidentsStatusListActivity::class.java.name, next?.component?.className)
        // The extras as the list screen receives them, once the system has carried them over.
        val parcel = Parcel.obtain().apply { writeBundle(next!!.extras); setDataPosition(0) }
        val incidents = IntentBundleExtras.getStatusIncidents(parcel.readBundle(StatusIncident::class.java.classLoader))
        parcel.recycle()
        assertEquals(listOf("Tram 4: Umleitung am Bellevue"), incidents.map { (it as StatusIncident).name })
    }
}
