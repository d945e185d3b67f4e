package ch.mnc.zvv.oneapp.helpers

import android.Manifest
import android.location.Location
import android.location.LocationManager
import app.api.interceptor.ApiClient
import backend.AppTest
import backend.TicketingAccount
import ch.mnc.zvv.oneapp.business.cico.services.AuthStateListener
import ch.mnc.zvv.oneapp.business.cico.services.JourneysCallback
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.HomeCheckInFragment
import ch.mnc.zvv.oneapp.business.cico.CicoSliderView
import ch.mnc.zvv.oneapp.business.common.SelectNearbyStopActivity
import android.app.Activity
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.collectGeolocationState
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.R
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import ch.mnc.zvv.oneapp.business.cico.CicoActivity
import ch.mnc.zvv.oneapp.business.tickets.CicoLimits
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.business.cico.CicoTravellersDetailsActivity
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSubmenuFragment
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.ReportCicoSubmenuFragment
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.CicoJourney
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import host.views
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import java.util.EnumSet

// Check-in and check-out with the check-in SDK as the app registers it (ZalririxManager, started by
// App): the Tickets tab's Check-in pane (the check-in card, HomeCheckInFragment, over the check-in
// screen) offers a new user the setup; a session from the ID token of a verified phone number, the nearby stops of the device's
// position, a journey priced by the tariff for the zones between check-in and check-out; refused
// location keeps tracking not ready, and the Check-in pane says why; a token that was not signed gives no session.
// The setup verifies the phone number (a wrong code refused) and then asks for the payment method; the
// check-in screen tells of tracking on another device only when the SDK does, and its details list the travellers
// (its reopened travellers sheet counts the stored dogs, with no row each);
// the pane's station edit lists the stops near the device and hands back the one picked; the community's
// configuration gives the pane its Travellers row, whose sheet adds the companions it supports.
class CheckInJourneyTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()

    // ZalririxManager is one object for the JVM, where each test has its own App: the SDK is built
    // for this one (a phone has one App)
    private val sdk = org.koin.java.KoinJavaComponent.get<com.zalririx.sdk.api.ZalririxSdk>(com.zalririx.sdk.api.ZalririxSdk::class.java)

    // The check-in screen hands ZalririxManager (one object for the JVM) its listener and never takes
    // it back, as a phone's one App can leave it: the next test's SDK events must not go to this one's screen
    @After
    fun forgetTheScreensListener() = ZalririxManager.setListener(null)

    private fun at(lat: Double, lon: Double) = shadowOf(app.getSystemService(LocationManager::class.java)).run {
        setLocationEnabled(true)
        setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lon; time = System.currentTimeMillis() })
    }

    /** Verifies [phone] at the ticketing stand-in and logs in with its ID token, as the onboarding does. */
    private fun logIn(phone: String, token: (String) -> String = { it }): String? {
        val idToken = runBlocking {
            ApiClient.api.setPhoneNumber(phone)
            val verified = ApiClient.api.validatePhoneNumber(phone, TicketingAccount.codeFor(phone)!!)
            ApiClient.api.getZalririxIdToken(verified.phoneNumberToken).idToken
        }
        ZalririxManager.logout(ZalririxManager.LogoutOrigin.USER)
        val auth = AuthStateListener()
        ZalririxManager.zalririxSdk.registerAuthListener(auth)
        var failure: String? = null
        auth.unauthorizedContext!!.authenticateWithOpenIdConnect(SubjectToken(token(idToken), SubjectToken.Type.ID_TOKEN, IdPHint("zvv-idp")), object : TokenValidationListener {
            override fun onValidating(subjectToken: SubjectToken) = Unit
            override fun onSuccess(expirationTime: TokenExpiry) = Unit
            override fun onFailure(error: OpenIdConnectAuthError) { failure = error.description }
        })
        return failure
    }

    /** A user with the verified [phone] at Zürich HB, location [allowed] or refused, logged in and the SDK asked for its state. */
    private fun loggedInAtZurichHB(phone: String, allowed: Boolean) {
        shadowOf(app).run { if (allowed) grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION) else denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION) }
        at(47.3782, 8.5402)
        assertNull(logIn(phone))
        onMainLooper { ZalririxManager.loadStations() }
    }

    /** Home, its Tickets tab and there the Check-in pane, once it shows [text]. */
    private fun checkInPane(text: String): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { composeTexts(home).contains("Tickets") }
        clickCompose(home, "Tickets")
        idleUntil { composeTexts(home).contains("Check-in") }
        clickCompose(home, "Check-in")
        idleUntil { composeTexts(home).contains(text) }
        return home
    }

    @Test
    fun aNewUserFindsTheCheckInCardAndTheSetupInTheCheckInPane() {
        ZalririxManager.logout(ZalririxManager.LogoutOrigin.USER)
        val home = checkInPane("Set up check-in")
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Set up check-in"))
        val card = home.supportFragmentManager.fragments.filterIsInstance<HomeCheckInFragment>().single()
        assertTrue(card.isResumed && card.requireView().findViewById<CicoSliderView>(R.id.cicoSlider) != null)
    }

    @Test
    fun checkInAndOutGivesAJourneyPricedForTheZonesBetween() {
        loggedInAtZurichHB("+41791234567", allowed = true)
        val station = checkNotNull(ZalririxManager.state.nearbyStations) {
            runBlocking { ZalririxManager.zalririxSdk.journeyTracking().sdkState().first() }.let { (it as? SdkState.NotReady)?.reasons ?: it }.toString()
        }.first()
        assertEquals("Zürich HB", station.name())

        val tracking = ZalririxManager.zalririxSdk.journeyTracking()
        assertNull(runBlocking { tracking.checkIn(CheckInParams(station.communities().first(), station, TicketSettings.create(ClassLevel.SECOND), false)) })
        assertTrue(ZalririxManager.hasActiveJourney())

        at(47.4503, 8.5623)
        tracking.checkOut(false)
        assertTrue(!ZalririxManager.hasActiveJourney())
        val page = runBlocking {
            suspendCancellableCoroutine<PagedContainer<JourneyV3>> { cont ->
                ZalririxManager.zalririxSdk.historyProvider().getJourneyV3s(Page.first(20), JourneysCallback(cont), HistoricalDataProvider.JourneyQueryOptions(false))
            }
        }
        val journey = page.items.first()
        assertEquals(listOf("Zürich HB", "Zürich Flughafen"), (journey.legs.single() as JourneyPTLeg).stations.map { it.stationName })
        // zones 110 (counting twice) and 121: the tariff's price for three zones, CHF 6.80
        assertEquals(6.8, journey.getPriceInfo().finalPrice!!.amount, 0.001)
        assertNotNull(runBlocking { ZalririxManager.getJourneyById(journey.id) })

        // a problem with the journey, reported to the check-in's support (taken from the session's user only)
        assertTrue(runBlocking { ZalririxManager.reportJourney(journey.id, "Wrong price", "Checked out at the airport", "ada@example.com") }.isSuccess)
    }

    @Test
    fun theStationEditListsTheNearbyStopsAndReturnsTheOnePicked() {
        loggedInAtZurichHB("+41791234570", allowed = true)
        val home = checkInPane("Swipe to check in")
        // the device's location, as home fetches it once the location is allowed
        home.lifecycleScope.launch { home.collectGeolocationState() }
        idleUntil { home.locationViewModel.location.value != null }
        val card = home.supportFragmentManager.fragments.filterIsInstance<HomeCheckInFragment>().single()
        card.requireView().findViewById<View>(R.id.stationEdit).performClick()
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(SelectNearbyStopActivity::class.java.name, started.intent.component?.className)

        val picker = Robolectric.buildActivity(SelectNearbyStopActivity::class.java, started.intent).setup().get()
        val rows = { views(picker.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        idleUntil { "Zürich HB" in rows() }
        assertTrue(rows().toString(), rows().containsAll(listOf("Zürich HB", "Zürich, Central")))
        views(picker.window.decorView).filterIsInstance<TextView>().first { it.text == "Zürich, Central" }.let { generateSequence<View>(it) { v -> v.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // nearest first: Zürich HB, then Central
        assertEquals(1, shadowOf(picker).resultIntent.getIntExtra("stop index", -1))
    }

    @Test
    fun theStationEditBeforeALocationFixOpensNoPicker() {
        loggedInAtZurichHB("+41791234572", allowed = true)
        val home = checkInPane("Swipe to check in")
        assertNull(home.locationViewModel.location.value)
        val card = home.supportFragmentManager.fragments.filterIsInstance<HomeCheckInFragment>().single()
        card.requireView().findViewById<View>(R.id.stationEdit).performClick()
        assertNull(shadowOf(home).nextStartedActivityForResult)
    }

    @Test
    fun theCommunitysCompanionsJoinFromTheCheckInPane() {
        loggedInAtZurichHB("+41791234571", allowed = true)
        // a fellow traveller with a SwissPass and the half-fare travelcard
        val lena = Traveller(firstname = "Lena", lastname = "Muster", birthdate = 631152000000, customerNumber = "123-456-780-3", hasHalfFare = true)
        onMainLooper { org.koin.java.KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).saveTraveller(lena) }
        val home = checkInPane("Swipe to check in")
        // the community's configuration offers its companions: the pane's Travellers row below its heading
        idleUntil { composeTexts(home).count { it == "Travellers" } == 2 }
        clickCompose(home, "Travellers")
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<TicketSelectionSheet>().single()
        assertEquals(CicoLimits(10, 9, 9), sheet.selectionInput)
        sheet.shopViewModel.onTravellerSelected(lena)
        idleUntil { sheet.shopViewModel.selectedTravellersLive.value.orEmpty().isNotEmpty() }
        sheet.shopViewModel.dogCount.value = 1
        sheet.confirmSelection()
        idleUntil { composeTexts(home).containsAll(listOf("1 × dog", "Lena Muster, Half fare")) }
        assertTrue(composeTexts(home).toString(), composeTexts(home).containsAll(listOf("1 × dog", "Lena Muster, Half fare")))
        // both travel along as the user's companions, Lena with her SwissPass and half-fare travelcard
        val manager = ZalririxManager.zalririxSdk.companionManager
        val companions = runBlocking { manager.getCompanions() }.getOrThrow()
        assertEquals(2, companions.size)
        assertEquals(listOf(2, 0), companions.map { runBlocking { manager.passManager.getCompanionPasses(it.id) }.getOrThrow().size }.sortedDescending())
    }

    @Test
    fun refusedLocationKeepsTrackingNotReady() {
        loggedInAtZurichHB("+41791234568", allowed = false)
        val state = runBlocking { ZalririxManager.zalririxSdk.journeyTracking().sdkState().first() }
        assertEquals(setOf(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION), (state as SdkState.NotReady).reasons)
        assertNull(ZalririxManager.state.currentTicket)

        // the Tickets tab's Check-in pane tells why
        val home = checkInPane("Allow precise location to check in.")
        assertTrue(composeTexts(home).toString(), composeTexts(home).contains("Allow precise location to check in."))
    }

    /** Taps Register on [screen] and answers the SMS code dialog with [code] (given the code the SMS brought). */
    private fun answerCode(screen: RegisterPhoneNumberActivity, phone: String, code: (String) -> String) {
        screen.findViewById<View>(R.id.register_button).performClick()
        fun field() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { views(it.window!!.decorView) }
            ?.filterIsInstance<EditText>()?.singleOrNull { it.hint == "Enter code" }
        idleUntil { field() != null }
        field()!!.setText(code(TicketingAccount.codeFor(phone)!!))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun theSetupAsksForThePaymentMethodOnceThePhoneNumberIsVerified() {
        val setup = Robolectric.buildActivity(OnboardingCicoActivity::class.java).setup()
        fun shown(id: Int) = setup.get().findViewById<View>(id).isShown
        assertTrue(shown(R.id.cico_add_phone) && shown(R.id.cico_add_payment))

        val phone = "+41781112233"
        val register = Robolectric.buildActivity(RegisterPhoneNumberActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.phone_number_input).setText(phone)
        answerCode(register, phone) { code -> if (code == "000000") "000001" else "000000" }
        fun error() = ShadowDialog.getLatestDialog()?.let { views(it.window!!.decorView) }.orEmpty()
            .any { it is TextView && it.text.toString() == "The code is not valid." }
        idleUntil { error() }
        assertTrue(error() && !register.isFinishing)
        answerCode(register, phone) { it }
        idleUntil { register.isFinishing }

        setup.pause().resume()
        idleUntil { !shown(R.id.cico_add_phone) }
        assertTrue(!shown(R.id.cico_add_phone) && shown(R.id.cico_add_payment))
    }

    @Test
    fun theCheckInScreenTellsOfTrackingOnAnotherDeviceOnlyWhenTheSdkDoes() {
        ZalririxManager.logout(ZalririxManager.LogoutOrigin.USER)
        val screen = Robolectric.buildActivity(CicoActivity::class.java).setup().get()
        val elsewhere = screen.findViewById<View>(R.id.track_tickets_elsewhere_edit_pen)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(!elsewhere.isShown)

        screen.helperHolder.trackingListener.onNotReady(EnumSet.of(JourneyTracking.NotReadyReason.TRACKING_ELSEWHERE))
        idleUntil { elsewhere.isShown }
        assertTrue(elsewhere.isShown)
    }

    @Test
    fun theCheckInScreensDetailsListItsTravellers() {
        val screen = Robolectric.buildActivity(CicoActivity::class.java).setup().get()
        // the travellers sheet's answer: two dogs
        screen.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", Bundle().apply {
            putParcelableArrayList("BUNDLE_TRAVELLERS", arrayListOf<Traveller>()); putInt("BUNDLE_DOGS", 2)
        })
        idleUntil { screen.findViewById<TextView>(R.id.travelerTextView).text == "2 travellers" }
        screen.findViewById<View>(R.id.travelers_details_button).performClick()
        val details = Robolectric.buildActivity(CicoTravellersDetailsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        idleUntil { composeTexts(details).contains("2 × dog") }
        assertTrue(composeTexts(details).toString(), composeTexts(details).contains("2 × dog"))
    }

    @Test
    fun theReopenedTravellersSheetCountsTheStoredDogsWithoutRows() {
        val screen = Robolectric.buildActivity(CicoActivity::class.java).setup().get()
        screen.supportFragmentManager.setFragmentResult("REQUEST_TRAVELLERS", Bundle().apply {
            putParcelableArrayList("BUNDLE_TRAVELLERS", arrayListOf<Traveller>()); putInt("BUNDLE_DOGS", 2)
        })
        idleUntil { screen.findViewById<TextView>(R.id.travelerTextView).text == "2 travellers" }
        screen.findViewById<View>(R.id.traveler_selection_button).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is TicketSelectionSheet } }
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<TicketSelectionSheet>().single()
        idleUntil { sheet.shopViewModel.items.value.orEmpty().count { it.traveller.isDog } == 2 }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val texts = views(sheet.requireDialog().window!!.decorView).filterIsInstance<RootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue(texts.toString(), "2 dog(s)" in texts && "" !in texts)
    }

    // A rotation while the travellers sheet is open re-creates the check-in screen; the sheet, which
    // lost its selection's limits and request, closes, and the travellers button opens a new one.
    @Test
    fun aRotationWithTheTravellersSheetOpenKeepsTheCheckInScreen() {
        val screen = Robolectric.buildActivity(CicoActivity::class.java).setup()
        screen.get().findViewById<View>(R.id.traveler_selection_button).performClick()
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is TicketSelectionSheet } }
        screen.recreate()
        idleUntil { screen.get().supportFragmentManager.fragments.none { it is TicketSelectionSheet } }
        screen.get().findViewById<View>(R.id.traveler_selection_button).performClick()
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is TicketSelectionSheet } }
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is TicketSelectionSheet })
    }

    // A rotation while the check-in screen's options sheet is open re-creates the sheet with the screen.
    @Test
    fun theCheckInOptionsSheetOutlivesARotation() {
        val screen = Robolectric.buildActivity(CicoActivity::class.java).setup()
        screen.get().onOptions()
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is CicoSubmenuFragment } }
        screen.recreate()
        idleUntil { screen.get().supportFragmentManager.fragments.any { it is CicoSubmenuFragment } }
        assertTrue(screen.get().supportFragmentManager.fragments.any { it is CicoSubmenuFragment })
    }

    // A rotation while a past journey's report sheet is open keeps the journey: its report opens with it.
    @Test
    fun theReportSheetKeepsItsJourneyThroughARotation() {
        val journey = CicoJourney("j1", emptyList(), "Zürich HB", "Winterthur", null, null, null, null, null, null, null, emptyList())
        val detail = Robolectric.buildActivity(CicoJourneyDetailActivity::class.java,
            Intent(app, CicoJourneyDetailActivity::class.java).putExtras(bundleOf("BUNDLE_JOURNEY" to journey))).setup()
        detail.get().onOptions()
        idleUntil { detail.get().supportFragmentManager.fragments.any { it is ReportCicoSubmenuFragment } }
        detail.recreate()
        idleUntil { detail.get().supportFragmentManager.fragments.any { it is ReportCicoSubmenuFragment } }
        detail.get().supportFragmentManager.fragments.filterIsInstance<ReportCicoSubmenuFragment>().single().goToReport()
        assertEquals(journey, BundleArgs.getCicoJourney(shadowOf(detail.get()).nextStartedActivity.extras!!))
    }

    @Test
    fun aTokenNotSignedByTheIdentityProviderGivesNoSession() {
        val failure = logIn("+41791234569") { token -> token.substringBeforeLast('.') + ".forged" }
        assertNotNull(failure)
        assertEquals(ZalririxManager.AppState.LOGGED_OUT, ZalririxManager.state)
    }
}
