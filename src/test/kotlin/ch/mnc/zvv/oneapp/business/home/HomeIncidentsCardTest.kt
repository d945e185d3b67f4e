package ch.mnc.zvv.oneapp.business.home

import android.os.Parcel
import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.models.StatusIncident
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Home, Overview tab: the unresolved incidents the backend gives show as one card with their
// count, which opens the incidents list with them.
class HomeIncidentsCardTest : AppTest() {

    @Test
    fun theIncidentsCardShowsTheCountAndOpensTheList() {
        TicketingBackend.answers["getUnresolvedIncidents"] = """[
            {"id": "1", "name": "Tram 4 disrupted", "body": "No trams between Central and Bellevue.", "createdAt": "2026-12-16T08:00:00"},
            {"id": "2", "name": "Bus 31 diverted", "body": null, "createdAt": "2026-12-16T09:00:00"}]"""
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { composeTexts(home).contains("Disruptions (2)") }
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Disruptions (2)"))

        clickCompose(home, "Disruptions (2)")
        val next = shadowOf(home).nextStartedActivity
        assertEquals(IncidentsStatusListActivity::class.java.name, next?.component?.className)
        // The extras as the list screen receives them, once the system has carried them over.
        val parcel = Parcel.obtain().apply { writeBundle(next!!.extras); setDataPosition(0) }
        val incidents = IntentBundleExtras.getStatusIncidents(parcel.readBundle(StatusIncident::class.java.classLoader))
        parcel.recycle()
        assertEquals(listOf("Bus 31 diverted", "Tram 4 disrupted"), incidents.map { (it as StatusIncident).name })
    }
}
