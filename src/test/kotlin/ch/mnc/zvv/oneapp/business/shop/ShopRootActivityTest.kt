/*
 * Walks the shop root's navigation in Robolectric. The first test fills the settings repository
 * and then builds the root. Each button's started intent is either checked by class name or used
 * to build the next screen: the offers list, then its info page, whose texts must include
 * ShopTariff's details. The second test opens the offers list alone and checks which texts lie
 * between the Adults heading and the next heading.
 */
package ch.mnc.zvv.oneapp.business.shop

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import backend.AppTest
import java.time.Duration
import backend.ShopTariff
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusOffersListActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusOffersListInfoActivity
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Shop root: its cached content draws the pager's first page, the shop's buttons: Tickets opens
// the tickets shop; Half-fare plus the half-fare plus offers, whose header's arrow opens the
// half-fare plus info, which shows the settings' details. The offers stand under their age's heading.
class ShopRootActivityTest : AppTest() {

    @Test
    fun theShopRootsButtonsOpenTheShops() {
        // The settings as the splash stores them.
        val settings = KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java)
        // runBlocking holds the test until the insert finishes, so the settings are stored before
        // the root activity is built.
        runBlocking { settings.insert(settings.fetchSettings(emptyList())) }
        val shop = Robolectric.buildActivity(ShopRootActivity::class.java).setup().get()
        // Each poll advances the main looper by 20 ms before it looks, so work posted with a delay
        // can run; polling goes on until Tickets is drawn.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(shop).contains("Tickets") }
        clickCompose(shop, "Tickets")
        // nextStartedActivity consumes the intent, so the next one read belongs to the Half-fare
        // plus click.
        assertEquals(ShopTicketsActivity::class.java.name, shadowOf(shop).nextStartedActivity.component?.className)
        clickCompose(shop, "Half-fare plus")
        val offers = Robolectric.buildActivity(HalftaxPlusOffersListActivity::class.java, shadowOf(shop).nextStartedActivity).setup().get()

        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeNodes(offers).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Go to") } }
        // The arrow is matched by its content description rather than by a text, so its semantics
        // OnClick action is invoked directly; first takes the earliest match.
        composeNodes(offers).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Go to") }.config[SemanticsActions.OnClick].action!!.invoke()
        val info = Robolectric.buildActivity(HalftaxPlusOffersListInfoActivity::class.java, shadowOf(offers).nextStartedActivity).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(info).contains(ShopTariff.htaPlusDetails()) }
        assertTrue(composeTexts(info).toString(), composeTexts(info).contains(ShopTariff.htaPlusDetails()))
    }

    @Test
    fun theHalfFarePlusOffersStandUnderTheirHeadings() {
        val offers = Robolectric.buildActivity(HalftaxPlusOffersListActivity::class.java).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(offers).contains("Continue") }
        val texts = composeTexts(offers)
        // The range runs from just after Adults up to, but not including, the youth heading. If
        // Adults were absent, indexOf would give -1 and the range would start at 0.
        assertEquals(listOf("Validity CHF 66.67", "Validity CHF 125.00"), texts.subList(texts.indexOf("Adults") + 1, texts.indexOf("Young people up to 25")))
    }
}
