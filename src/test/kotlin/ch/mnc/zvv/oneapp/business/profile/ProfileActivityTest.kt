package ch.mnc.zvv.oneapp.business.profile

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.AppTest
import backend.ShopOrders
import backend.ShopTariff
import backend.TicketingShop
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassAccountInfoActivity
import ch.mnc.zvv.oneapp.business.timetable.TravelsFiltersFragment
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import ch.sbb.swisspass.mobile.SwissPassAuthManager2
import ch.sbb.swisspass.mobile.Token
import host.views
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

// Profile, logged out: the header's icon opens the SwissPass account screen, whose title bar names it.
class ProfileActivityTest : AppTest() {

    @Test
    fun headerIconOpensTheSwissPassAccountScreen() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        profile.findViewById<View>(R.id.bound_7f0a02be).performClick()
        val started = shadowOf(profile).nextStartedActivity
        assertEquals(SwissPassAccountInfoActivity::class.java.name, started.component!!.className)

        val info = Robolectric.buildActivity(SwissPassAccountInfoActivity::class.java, started).setup().get()
        assertEquals("SwissPass account", info.findViewById<TextView>(R.id.title).text.toString())
    }

    @After
    fun startLoggedOut() {
        LoginStateHolder.loginState.value = LoginMethod.WITHOUT_SWISSPASS
    }

    // Opened after "Continue without SwissPass" (a main traveller with no user id), then the SwissPass
    // login stores the user id and logs in: the profile reads the traveller again and shows no error.
    @Test
    fun aLoginAfterOpeningShowsNoTravellerError() {
        val session = KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java)
        val ada = Traveller(firstname = "Ada", lastname = "Lovelace", isMain = true)
        runBlocking { session.repository.value.travellerDao.saveTraveller(ada) }
        idleUntil { session.job.isCompleted }
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        idleUntil { screen.get().viewModel.phoneNumberState.value != null }
        ada.userId = "user-1"
        runBlocking { session.repository.value.travellerDao.updateTraveller(ada) }
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        idleUntil { screen.get().viewModel.phoneNumberState.value?.userId != null }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, ShadowDialog.getLatestDialog()?.takeIf { it.isShowing })
        screen.pause().stop().destroy()
    }

    // ZVV Bonus, Travels and Communication preferences label the rows the binding enables for a SwissPass
    // login (ZVV Bonus shown by the bonus flow, the settings' !hideZvvBonus): logged out the row labelled
    // Travels is disabled; logged in it opens the travels screen, and ZVV Bonus shows.
    @Test
    fun theRowLabelledTravelsFollowsTheLoginAndOpensTravels() {
        KoinJavaComponent.get<BonusViewModel2>(BonusViewModel2::class.java).kickbackEvents.tryEmit(true)
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val label = { text: String -> views(screen.get().window.decorView).filterIsInstance<TextView>().single { it.text == text } }
        val travels = { generateSequence(label("Travels") as View) { it.parent as? View }.first { it.isClickable } }
        assertFalse(travels().isEnabled)
        val session = KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { session.repository.value.travellerDao.saveTraveller(Traveller(firstname = "Anna", lastname = "Muster", isMain = true, userId = "user-1")) }
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        idleUntil { travels().isEnabled }
        assertTrue(label("ZVV Bonus").isShown)
        travels().performClick()
        assertEquals(TravelsActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy()
    }

    /** The Travels screen of Anna's SwissPass login (her access token stored), once its header shows the first answer's period. */
    private fun openTravels(): TravelsActivity {
        // the login client starts the token store first, which would forget a token stored before it
        KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java).loginClient.value
        SwissPassAuthManager2.tokenStorage!!.saveToken(Token(accessToken = TicketingShop.customers[0].technicalId, expiresInSeconds = 3600))
        val travels = Robolectric.buildActivity(TravelsActivity::class.java).setup().get()
        idleUntil { texts(travels.window.decorView).any { " - " in it } }
        return travels
    }

    private fun texts(v: View): List<String> = views(v).filterIsInstance<TextView>().map { it.text.toString() }

    // Travels opens on the current month (its first day until today) and "Change date"'s "Last month"
    // shows last month: the header reads the period the ticketing stand-in answers for the one asked.
    @Test
    fun travelsShowTheCurrentMonthThenLastMonth() {
        val travels = openTravels()
        val days = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        val today = LocalDate.now(ZoneId.of("Europe/Zurich"))
        val month = today.withDayOfMonth(1)
        val header = { texts(travels.window.decorView).first { " - " in it } }
        assertEquals("${days.format(month)} - ${days.format(today)}", header())
        travels.findViewById<View>(R.id.bound_7f0a0115).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        travels.supportFragmentManager.fragments.filterIsInstance<TravelsFiltersFragment>().single().requireView().findViewById<View>(R.id.travels_filter_last_month).performClick()
        val lastMonth = "${days.format(month.minusMonths(1))} - ${days.format(month.minusDays(1))}"
        idleUntil { header() == lastMonth }
        assertEquals(lastMonth, header())
    }

    // The travels' totals are the period's summed costs of each kind (hundredths): they read as amounts in CHF.
    @Test
    fun travelsTotalsReadAsAmountsInChf() {
        val texts = texts(openTravels().window.decorView)
        for (kind in listOf("Tickets", "Multi-journey cards", "Travelcards", "All payments")) {
            assertTrue(texts.toString(), texts.any { Regex("$kind: CHF \\d+\\.\\d\\d").matches(it) })
        }
    }

    // The travels' "All payments" row opens the details of the period (a paid card), whose options button opens its submenu.
    @Test
    fun allPaymentsOpenTheDetailsWhoseOptionsOpenTheSubmenu() {
        val offer = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV")).first()
        ShopOrders.markPaid(ShopOrders.preorder(mapOf("person0_offerids" to offer.id, "customer_number" to TicketingShop.customers[0].customerNumber!!)).transactionAccessToken)
        val travels = openTravels()
        travels.findViewById<View>(2131363198).performClick()
        val details = Robolectric.buildActivity(TravelsDetailsActivity::class.java, shadowOf(travels).nextStartedActivity).setup().get()
        details.findViewById<View>(2131362816).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(details.supportFragmentManager.fragments.any { it is TravelsDetailsSubmenuFragment })
    }

    // A rotation while the details' submenu is open re-creates the submenu with the screen's view model.
    @Test
    fun theDetailsSubmenuOutlivesARotation() {
        val offer = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV")).first()
        ShopOrders.markPaid(ShopOrders.preorder(mapOf("person0_offerids" to offer.id, "customer_number" to TicketingShop.customers[0].customerNumber!!)).transactionAccessToken)
        val travels = openTravels()
        travels.findViewById<View>(2131363198).performClick()
        val details = Robolectric.buildActivity(TravelsDetailsActivity::class.java, shadowOf(travels).nextStartedActivity).setup()
        details.get().onOptions()
        shadowOf(Looper.getMainLooper()).idle()
        details.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        details.get().supportFragmentManager.fragments.filterIsInstance<TravelsDetailsSubmenuFragment>().single().downloadAll()
        assertEquals("receipts summary", details.get().viewModel.selectedElement.value)
        details.pause().stop().destroy()
    }
}
