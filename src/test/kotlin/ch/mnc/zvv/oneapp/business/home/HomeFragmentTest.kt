/*
 * Most tests seed the Koin-provided TravellerRepository, wait for SwissPassSession's start-up job
 * and the main looper, set the process-wide LoginStateHolder.loginState, then build HomeActivity
 * and open the drawer with drawerButtonAlt. Pages fill asynchronously, so views and model state
 * are polled with idleUntil instead of read once. A row is clicked by walking up from its label to
 * the first clickable ancestor. Each follow-up screen is built from the intent the previous
 * activity started, so the nextStartedActivity reads must follow the clicks in order. One test
 * resets the login state and cancels its view model's scope before ending.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import backend.AppTest
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AboListSubmenuFragment
import ch.mnc.zvv.oneapp.business.abos.AboListViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundReasonActivity
import ch.mnc.zvv.oneapp.business.abos.CompanionAboListActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductLeistung
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import host.views
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Ticket drawer, abo page: the page sits in the drawer's pager without a dialog of its own, and
// for a traveller without a SwissPass login it hides its abo list (no loading that never ends);
// after a SwissPass login it lists the customer's abos (ticketing stand-in, customers.json), and an
// abo opens its detail, whose refund shows the stand-in's refund offer for the days left; a family
// row (a fellow traveller the profile stores) opens that traveller's abos.
class HomeFragmentTest : AppTest() {

    @Test
    fun theAboPageShowsNoDialogAndNoAbosWithoutASwissPassLogin() {
        // No customer is saved and the login state is not set here, so the page has no abos to
        // load.
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(Traveller(isMain = true)) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        // This is a lambda, not a value, because the fragment exists only after the drawer opens;
        // singleOrNull yields null until exactly one HomeFragment is attached.
        val page = { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() }
        idleUntil { page()?.view?.isShown == true }

        assertNull(page()!!.dialog)
        assertTrue(page()!!.requireView().isShown)
        // Comparing with an empty list makes a failure print the progress bars that are still
        // visible.
        assertEquals(emptyList<View>(), progressBars(page()!!.requireView()).filter { it.isShown })
    }

    @Test
    fun anAboOfTheDrawerOpensItsDetailAndItsRefundOffer() {
        val session = get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveCustomer(TicketingShop.customers[0]) }
        // The session's start-up job must finish and the looper must drain before the login state
        // is set, so the state set here comes after whatever the session delivers at its start.
        idleUntil { session.job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        // Anna's own abo comes after the products of paid orders (another test may have paid one).
        val abo = { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()?.view?.let(::views)?.lastOrNull { it.isShown && it is TextView && it.text == "NetzPass" } }
        idleUntil { abo() != null }
        // generateSequence climbs from the label through its parent views until a parent is not a
        // View; first throws if no ancestor is clickable, which fails the test.
        generateSequence(abo()) { it.parent as? View }.first { it.isClickable }.performClick()

        // The detail activity is built with the intent that home started, so it gets the same
        // extras as the clicked abo would pass.
        val detail = Robolectric.buildActivity(DrawerProductDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idleUntil { "More" in composeTexts(detail) }
        clickCompose(detail, "More")
        // The "More" click attaches AboListSubmenuFragment, and its refund action starts
        // AboRefundReasonActivity.
        detail.supportFragmentManager.fragments.filterIsInstance<AboListSubmenuFragment>().single().requireView().findViewById<View>(R.id.aboActionRefund).performClick()
        val refund = Robolectric.buildActivity(AboRefundReasonActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val texts = { views(refund.window.decorView).filterIsInstance<TextView>().map { it.text.toString() } }
        idleUntil { "Offer: Refund amount: 1012.10" in texts() }
        // The shown texts are the assertion message, so a missing offer fails with what the screen
        // did show.
        assertTrue(texts().toString(), "Offer: Refund amount: 1012.10" in texts())
        // sentForm gives the fields of the named request, or null if it was never sent; the offer
        // must be asked for the clicked abo's leistungs_id.
        assertEquals("L-S12345678-1", sentForm("getNovaEsavOffers")?.get("leistungs_id"))
    }

    // An abo that another of the customer's abos follows (Nina's NetzPass, renewed from its end on)
    // opens its detail as renewed by that abo.
    @Test
    fun anAboFollowedByItsRenewalOpensAsRenewed() {
        val session = get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { get<TravellerRepository>(TravellerRepository::class.java).saveCustomer(TicketingShop.customers[3]) }
        idleUntil { session.job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        val page = { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull() }
        val abo = { page()?.view?.let(::views)?.firstOrNull { it.isShown && it is TextView && it.text == "NetzPass" } }
        // Waiting for both of the customer's abos makes sure the renewal between them is known
        // before the click; firstOrNull then takes the first NetzPass row.
        idleUntil { page()?.aboViewModel?.aboItems?.size == 2 && abo() != null }
        generateSequence(abo()) { it.parent as? View }.first { it.isClickable }.performClick()

        // The test checks the started intent's extra instead of building the detail: it must carry
        // the clicked abo's id with renewedByAnotherAbo set.
        val product = shadowOf(home).nextStartedActivity.getParcelableExtra<DrawerProductLeistung>("BUNDLE_PRODUCT")!!
        assertEquals("L-S24681357-1", product.leistung.leistungsId)
        assertTrue(product.renewedByAnotherAbo)
    }

    @Test
    fun aFamilyRowOfTheDrawerOpensTheCompanionsAbos() {
        val repository = get<TravellerRepository>(TravellerRepository::class.java)
        val session = get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { repository.saveCustomer(TicketingShop.customers[0]) }
        idleUntil { session.job.isCompleted }
        // This traveller is saved after the customer and without isMain, which makes it the
        // companion row the drawer lists under the family entries.
        runBlocking { repository.saveTraveller(Traveller(firstname = "Lena", lastname = "Muster")) }
        shadowOf(Looper.getMainLooper()).idle()
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.drawerButtonAlt).performClick()
        val row = { home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().singleOrNull()?.view?.let(::views)?.firstOrNull { it.isShown && it is TextView && it.text == "Lena Muster" } }
        idleUntil { row() != null }
        generateSequence(row()) { it.parent as? View }.first { it.isClickable }.performClick()
        // Draining the looper lets the click's startActivity be recorded before
        // nextStartedActivity is read.
        shadowOf(Looper.getMainLooper()).idle()

        val companion = Robolectric.buildActivity(CompanionAboListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals("Lena Muster", companion.intent.getParcelableExtra<Traveller>("BUNDLE_TRAVELLER")!!.fullname)
        idleUntil { "Buy subscription" in composeTexts(companion) }
        // filter keeps the screen order and distinct drops repeated texts, so the list checks both
        // entries and their order.
        assertEquals(listOf("Concessions", "Buy subscription"), composeTexts(companion).filter { it == "Concessions" || it == "Buy subscription" }.distinct())
    }

    // An abo load that found the main traveller without a customer's technical id leaves the next
    // load free: once the SwissPass customer is stored, a refresh lists the abos.
    @Test
    fun aLoadBeforeTheCustomerIsStoredLeavesTheNextLoadFree() {
        val repository = get<TravellerRepository>(TravellerRepository::class.java)
        val session = get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { repository.saveTraveller(Traveller(isMain = true)) }
        idleUntil { session.job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        val model = get<AboListViewModel>(AboListViewModel::class.java)
        // hasFamilyMembers becoming true marks that the first load ran while the main traveller
        // still had no technical id.
        idleUntil { model.hasFamilyMembers.value == true }
        runBlocking { repository.saveCustomer(TicketingShop.customers[0]) }
        // The login state is set again after the customer is stored, so its observers react to the
        // updated traveller.
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        idleUntil { session.traveller?.technicalId != null }
        // Both calls run inside the model's own scope, so loadAbos starts only after refresh
        // returns.
        model.viewModelScope.launch { model.refresh(); model.loadAbos() }
        idleUntil { model.aboItems.isNotEmpty() }
        assertTrue(model.aboItems.isNotEmpty())
        // The next test starts logged out, with nothing of this model still running.
        LoginStateHolder.loginState.value = LoginMethod.WITHOUT_SWISSPASS
        model.viewModelScope.cancel()
    }

    // A valid e-ticket makes the drawer's SwissPass section visible and starts no loading.
    @Test
    fun aValidETicketShowsTheSwissPassSection() {
        // The view model is built without an activity. Its initial loadJob must complete first so
        // that its result cannot change the flags after the checks.
        val model = HomeViewModel(RuntimeEnvironment.getApplication())
        idleUntil { model.loadJob.isCompleted }
        // runBlocking runs the coroutine to its end, so swissPassVisible and loading are final
        // when they are read.
        runBlocking { SwissPassVisibilityCoroutine(model, true).run() }
        assertTrue(model.swissPassVisible.get())
        assertFalse(model.loading.get())
        // Cancelling the scope leaves nothing of this model running into the next test.
        model.viewModelScope.cancel()
    }

    /**
     * The view and its descendants are walked depth-first, collecting each ProgressBar; for
     * example, a layout holding one ProgressBar inside a nested group yields a one-element list.
     */
    private fun progressBars(v: View): List<View> = (if (v is ProgressBar) listOf(v) else emptyList()) +
        if (v is ViewGroup) (0 until v.childCount).flatMap { progressBars(v.getChildAt(it)) } else emptyList()
}
