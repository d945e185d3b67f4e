package ch.mnc.zvv.oneapp.business.tickets

import android.view.View
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Albis day pass: Continue without a stop asks for the Albis day pass's offers and opens the
// ticket options with them, priced by the ticketing stand-in's table (all zones, an adult in
// each class).
class TicketAlbisDayPassActivityTest : AppTest() {

    @Test
    fun continueOpensTheOptionsWithThePricedOffers() {
        val screen = Robolectric.buildActivity(TicketAlbisDayPassActivity::class.java).setup().get()
        assertEquals("Albis day pass", screen.findViewById<TextView>(R.id.title).text.toString())
        screen.findViewById<View>(R.id.continue_button).performClick()
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }

        assertEquals("ZVV_ALBIS_DAYCARD", sentForm("getNovaOffers")?.get("product_type"))
        val offers = (shadowOf(screen).nextStartedActivity.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { it as NovaOffer }
        assertEquals(mapOf(ProductOptionsClass.Class2 to 3560, ProductOptionsClass.Class1 to 6230), offers.associate { it.klass to it.price })
    }
}
