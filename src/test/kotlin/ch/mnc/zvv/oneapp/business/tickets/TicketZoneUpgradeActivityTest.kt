package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Extension ticket: a zone row asks for the extension offers and opens the ticket options with
// those of its zone count (the offers' price level) only; the ticketing stand-in offers every
// zone count.
class TicketZoneUpgradeActivityTest : AppTest() {

    @Test
    fun aZoneRowOpensTheOptionsOfItsZoneCount() {
        val screen = Robolectric.buildActivity(TicketZoneUpgradeActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.zone_row_5).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("ZVV_EXTENSION_TICKET", sentForm("getNovaOffers")?.get("product_type"))
        val options = shadowOf(screen).nextStartedActivity
        assertEquals(TicketOptionsActivity::class.java.name, options.component?.className)
        assertEquals(5, options.extras?.get("BUNDLE_OFFER_PRICELEVEL"))
        assertEquals(setOf(5), (options.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { (it as NovaOffer).priceLevel }.toSet())
    }
}
