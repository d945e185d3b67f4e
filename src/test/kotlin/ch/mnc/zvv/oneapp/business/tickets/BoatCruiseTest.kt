/*
 * Drives the boat cruise list in Robolectric. Clicking a cruise's title reveals its price and
 * Programme button. The intent Programme starts is used to build the cruise screen, which must
 * show its departure stop and Purchase. A second test clicks the intro's Go to arrow through its
 * semantics action and checks that the info activity is started. Every wait advances the main
 * looper by 20 ms per poll, so work posted with a delay can run.
 */
package ch.mnc.zvv.oneapp.business.tickets

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.os.Looper
import backend.AppTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Boat cruises: the list shows a cruise's price as the backend sends it, its Programme opens the
// cruise's ticket screen (its card content was a composable lambda cast to a Function3, which
// threw), and the intro's arrow opens the cruises' info.
class BoatCruiseTest : AppTest() {

    @Test
    fun aCruisesProgrammeOpensItsTicketScreen() {
        val list = Robolectric.buildActivity(BoatCruiseListActivity::class.java).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(list).contains("Short cruise on Lake Zurich") }
        // Programme appears only after this click's queued work runs, hence the second wait.
        clickCompose(list, "Short cruise on Lake Zurich")
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(list).contains("Programme") }
        // The price is checked once the cruise is open, as the text drawn from the backend's
        // value.
        assertTrue(composeTexts(list).toString(), composeTexts(list).contains("From CHF 6.80"))
        clickCompose(list, "Programme")

        // The intent started by Programme is consumed here and used to build the cruise's ticket
        // screen.
        val cruise = Robolectric.buildActivity(BoatCruiseActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeTexts(cruise).contains("Purchase") }
        assertTrue(composeTexts(cruise).toString(), composeTexts(cruise).containsAll(listOf("Zürich Bürkliplatz (See)", "Purchase")))
    }

    @Test
    fun theIntrosArrowOpensTheCruisesInfo() {
        val list = Robolectric.buildActivity(BoatCruiseListActivity::class.java).setup().get()
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); composeNodes(list).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Go to") } }
        // The arrow is found by its content description rather than by a text, so its OnClick
        // action is invoked directly; first takes the earliest match.
        composeNodes(list).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Go to") }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(BoatCruiseListInfoActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }
}
