package ch.mnc.zvv.oneapp.business.home.views.tickets

import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoSliderView
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.helpers.ZalririxManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

// Home, Tickets tab, Check-in pane: the check-in card (HomeCheckInFragment with its slider) over the
// check-in screen, which shows once the check-in's travellers are loaded; a new user (no check-in
// session yet) is offered the setup rather than a not-ready state.
class HomeCheckInPaneTest : AppTest() {

    @Test
    fun theCheckInPaneHoldsTheCardAndOffersTheSetup() {
        // a new user: no check-in session (the SDK is one for the JVM)
        ZalririxManager.logout(ZalririxManager.LogoutOrigin.USER)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { composeTexts(home).contains("Tickets") }
        clickCompose(home, "Tickets")
        idleUntil { composeTexts(home).contains("Check-in") }
        clickCompose(home, "Check-in")
        idleUntil { composeTexts(home).contains("Set up check-in") }

        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Set up check-in"))
        val card = home.supportFragmentManager.fragments.filterIsInstance<HomeCheckInFragment>().single()
        assertTrue(card.isResumed && card.requireView().findViewById<CicoSliderView>(R.id.cicoSlider) != null)
    }
}
