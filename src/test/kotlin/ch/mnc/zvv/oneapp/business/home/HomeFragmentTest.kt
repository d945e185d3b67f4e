package ch.mnc.zvv.oneapp.business.home

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric

// Ticket drawer, abo page: the page sits in the drawer's pager without a dialog of its own, and
// for a traveller without a SwissPass login it hides its abo list (no loading that never ends).
class HomeFragmentTest : AppTest() {

    @Test
    fun theAboPageShowsNoDialogAndNoAbosWithoutASwissPassLogin() {
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(isMain = true)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        val page = { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() }
        idleUntil { page()?.view?.isShown == true }

        assertNull(page()!!.dialog)
        assertTrue(page()!!.requireView().isShown)
        assertEquals(emptyList<View>(), progressBars(page()!!.requireView()).filter { it.isShown })
    }

    private fun progressBars(v: View): List<View> = (if (v is ProgressBar) listOf(v) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { progressBars(v.getChildAt(it)) } else emptyList()
}
