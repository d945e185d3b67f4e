package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import backend.AppTest
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Extension ticket: a zone row asks for the extension offers and opens the ticket options with
// those of its zone count (the offers' price level) only, which price the traveller at that level
// (Anna at half fare); the ticketing stand-in offers every zone count.
class TicketZoneUpgradeActivityTest : AppTest() {

    @Test
    fun aZoneRowOpensTheOptionsOfItsZoneCount() {
        val travellers = get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { travellers.saveCustomer(TicketingShop.customers[0]) }
        val screen = Robolectric.buildActivity(TicketZoneUpgradeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.zone_row_5).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("ZVV_EXTENSION_TICKET", sentForm("getNovaOffers")?.get("product_type"))
        val options = shadowOf(screen).nextStartedActivity
        assertEquals(TicketOptionsActivity::class.java.name, options.component?.className)
        assertEquals(5, options.extras?.get("BUNDLE_OFFER_PRICELEVEL"))
        assertEquals(setOf(5), (options.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { (it as NovaOffer).priceLevel }.toSet())

        val screen2 = Robolectric.buildActivity(TicketOptionsActivity::class.java, options).setup().get()
        val summary = screen2.findViewById<TextView>(R.id.ticket_options_summary)
        screen2.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(runBlocking { travellers.findMainTraveller() })))
        idleUntil { summary.text.startsWith("1 person") }
        assertEquals("1 person, CHF 5.6", summary.text.toString())
    }
}
