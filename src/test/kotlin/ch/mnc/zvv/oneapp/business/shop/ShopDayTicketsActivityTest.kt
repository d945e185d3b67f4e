package ch.mnc.zvv.oneapp.business.shop

import android.widget.TextView
import androidx.core.os.bundleOf
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat

// Shop, day passes: a tile asks the backend for its product's offers and opens the ticket options
// with them, priced by the ticketing stand-in's table (all zones, an adult in each class); the 1st
// class tile's class upgrade day pass too, which prices a ticked traveller.
class ShopDayTicketsActivityTest : AppTest() {

    @Test
    fun aTileOpensTheOptionsWithItsPricedOffers() {
        val shop = Robolectric.buildActivity(ShopDayTicketsActivity::class.java).setup().get()
        idleUntil { composeTexts(shop).contains("Day pass") }
        clickCompose(shop, "Day pass")
        idleUntil { shadowOf(shop).peekNextStartedActivity() != null }

        assertEquals("SAVER_DAYPASS", sentForm("getNovaOffers")?.get("product_type"))
        val options = shadowOf(shop).nextStartedActivity
        assertEquals(TicketOptionsActivity::class.java.name, options.component?.className)
        val offers = (options.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { it as NovaOffer }
        assertEquals(mapOf(ProductOptionsClass.Class2 to 3560, ProductOptionsClass.Class1 to 6230), offers.associate { it.klass to it.price })

        clickCompose(shop, "Day pass class 1")
        idleUntil { shadowOf(shop).peekNextStartedActivity() != null }
        assertEquals("CLASS_UPDAGRADE_DAYPASS", sentForm("getNovaOffers")?.get("product_type"))
        val upgrade = shadowOf(shop).nextStartedActivity
        val upgrades = (upgrade.extras?.get("BUNDLE_NOVA_OFFERS") as List<*>).map { it as NovaOffer }
        assertEquals(6230, upgrades.single { it.klass == ProductOptionsClass.Class1 }.price)

        // a ticked traveller is priced by the class upgrade offer that names him (only such count)
        val upgradeOptions = Robolectric.buildActivity(TicketOptionsActivity::class.java, upgrade).setup().get()
        val summary = upgradeOptions.findViewById<TextView>(R.id.ticket_options_summary)
        upgradeOptions.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", bundleOf("BUNDLE_TRAVELLERS" to arrayListOf(Traveller(firstname = "Ada", lastname = "Lovelace",
            birthdate = SimpleDateFormat("yyyy-MM-dd").parse("1984-01-01").time, isMain = true))))
        idleUntil { summary.text.startsWith("1 person") }
        assertEquals("1 person, CHF 35.6", summary.text.toString())
    }
}
