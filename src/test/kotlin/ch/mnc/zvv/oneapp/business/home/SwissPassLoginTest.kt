package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginManager
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.helpers.loadUserInfoResult
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.mobile.AuthErrorInfo
import ch.sbb.swisspass.mobile.CustomTabActivity
import ch.sbb.swisspass.mobile.ErrorResult
import ch.sbb.swisspass.mobile.LoginListener
import ch.sbb.swisspass.mobile.OAuthActivity
import ch.sbb.swisspass.mobile.SwissPassLoginClient
import ch.sbb.swisspass.mobile.SwissPassMobileClient
import ch.sbb.swisspass.mobile.UserInfo
import ch.sbb.swisspass.mobile.UserInfoResponse
import com.google.gson.Gson
import host.DeviceBrowser
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Login with SwissPass: the login screen's button signs in at the SwissPass service (the sign-in
// stand-in, in the device's browser), the app reads the user's info and looks up the customer by
// the card number and postcode it gives; a lookup that fails shows the API error and ends the login.
// Found, the login ends logged in with the customer as the main traveller. The profile's "Log out"
// asks first, then ends the SwissPass login and returns home logged out.
class SwissPassLoginTest : AppTest() {

    /** The login state is the process's: the next test's app starts logged out, as a new process does. */
    @After
    fun startLoggedOut() {
        LoginStateHolder.loginState.value = LoginMethod.WITHOUT_SWISSPASS
    }

    @Test
    fun signingInLooksUpTheSignedInCustomer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DeviceBrowser.install(app)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login.get().findViewById<View>(R.id.loginButton).performClick()
        idleUntil { shadowOf(login.get()).peekNextStartedActivity() != null }
        val tab = Robolectric.buildActivity(CustomTabActivity::class.java, shadowOf(login.get()).nextStartedActivity).setup()
        // The browser loads the custom tab's page, whose redirect opens the app's OAuthActivity.
        Robolectric.buildActivity(OAuthActivity::class.java, DeviceBrowser.open(app, shadowOf(tab.get()).nextStartedActivity)).create()
        tab.newIntent(shadowOf(app).nextStartedActivity)
        DeviceBrowser.deliverResult(tab, login)
        repeat(2) { idleUntil { sentForm("searchNovaCustomer") != null } }
        assertEquals(mapOf("ckm" to "S12345678", "plz" to "8001"), sentForm("searchNovaCustomer"))
        // The customer found, the login ends logged in, with them as the main traveller whose user id
        // the profile update gives.
        repeat(2) { idleUntil { login.get().isFinishing } }
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).resultCode)
        assertEquals(LoginMethod.WITH_SWISSPASS_AND_SPM, LoginStateHolder.loginState.value)
        val traveller = runBlocking { KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java).findMainTraveller() }!!
        assertEquals("Anna Muster", "${traveller.firstname} ${traveller.lastname}")
        assertTrue(sentForm("updateUserProfile") != null && traveller.userId != null)
    }

    @Test
    fun aFailedCustomerLookupShowsTheApiErrorAndEndsTheLogin() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        val info = UserInfoResponse(userInfo = Gson().fromJson("""{"ckmNumber": "S00000000", "postalCode": "9999"}""", UserInfo::class.java))
        var loggedIn: Boolean? = null
        onMainLooper { loggedIn = withTimeout(20_000) { suspendCancellableCoroutine { SwissPassLoginManager(login.get()).loadUserInfoResult(info, it) } } }
        assertEquals(false, loggedIn)
        assertEquals(mapOf("ckm" to "S00000000", "plz" to "9999"), sentForm("searchNovaCustomer"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /**
     * The session, once it has loaded what it loads at its start, holds [traveller] as the main
     * traveller; then the login state is [method].
     */
    private fun mainTravellerWith(traveller: Traveller, method: LoginMethod): SwissPassSession {
        val session = KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java)
        runBlocking { session.repository.value.travellerDao.saveTraveller(traveller) }
        idleUntil { session.job.isCompleted }
        shadowOf(Looper.getMainLooper()).idle()
        LoginStateHolder.loginState.value = method
        return session
    }

    @Test
    fun loggingOutFromTheProfileEndsTheSwissPassLogin() {
        // Logged in as the login leaves it: the main traveller with its user id, and the login state
        // set after the one the session loads at its start.
        val session = mainTravellerWith(Traveller(firstname = "Anna", lastname = "Muster", isMain = true, userId = "user-1"), LoginMethod.WITH_SWISSPASS_AND_SPM)
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        profile.get().findViewById<Button>(R.id.bound_7f0a0366).performClick()
        repeat(2) { idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true } }
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        // The logout unlinks the main traveller from the user (the login state follows by postValue,
        // which a static LiveData left with a pending post by an earlier test never delivers).
        val mainUserId = { runBlocking { session.repository.value.findMainTraveller() }?.userId }
        repeat(3) { idleUntil { mainUserId() == null && profile.get().loadingDialog?.isShowing == false } }
        assertEquals(null, mainUserId())
        // The logout finishes: its "Please wait" dialog goes (no Firebase on this device, so the push
        // registration it ends with sends nothing).
        assertEquals(false, profile.get().loadingDialog?.isShowing)
    }

    @Test
    fun homeAfterTheLogoutShowsTheMenuButtonNotTheInitials() {
        // The logout leaves the SwissPass linked without a login (WITH_SWISSPASS_NO_SPM).
        mainTravellerWith(Traveller(firstname = "Anna", lastname = "Muster", isMain = true, technicalId = "T-1"), LoginMethod.WITH_SWISSPASS_NO_SPM)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        idleUntil { home.viewModel.loggedIn.value != null }
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.leftImage).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.loggedInTextFieldColorsWithIcon).visibility)
    }

    @Test
    fun theProfileOffersLogOutOnlyForASwissPassLogin() {
        // A SwissPass linked without a login still offers "Log in"; only the SwissPass login offers
        // "Log out", each in its own header. The main traveller has its user id, as after a login.
        mainTravellerWith(Traveller(firstname = "Anna", lastname = "Muster", isMain = true, userId = "user-1"), LoginMethod.WITH_SWISSPASS_NO_SPM)
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val profile = screen.get()
        val logIn = profile.findViewById<View>(R.id.bound_7f0a0364)
        val logOut = profile.findViewById<View>(R.id.bound_7f0a0366)
        idleUntil { profile.viewModel.loggedIn.value == false && logIn.isShown }
        assertEquals(listOf(true, false), listOf(logIn.isShown, logOut.isShown))
        // The rows carry their labels inside the clickable row that opens their screen.
        val payment = profile.findViewById<TextView>(R.id.bound_7f0a044a)
        assertEquals("Payment methods", payment.text.toString())
        assertTrue((payment.parent as View).hasOnClickListeners())
        // Closed before the login, so none of its loads still running for the linked state lands after
        // the login's; a profile opened after the login offers "Log out".
        screen.pause().stop().destroy()
        LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_AND_SPM
        val loggedIn = Robolectric.buildActivity(ProfileActivity::class.java).setup()
        val shown = { id: Int -> loggedIn.get().findViewById<View>(id).isShown }
        idleUntil { loggedIn.get().viewModel.loggedIn.value == true && shown(R.id.bound_7f0a0366) }
        assertEquals(listOf(false, true), listOf(shown(R.id.bound_7f0a0364), shown(R.id.bound_7f0a0366)))
        // Closed, so the next test's login state changes reach no profile.
        loggedIn.pause().stop().destroy()
    }

    @Test
    fun theListenerTakingRequestsAnswerTheirListener() {
        // Logged out, the token, user info and account status requests each answer with an error.
        val answers = mutableListOf<ErrorResult?>()
        val listener = object : LoginListener {
            override fun onResult(result: ErrorResult?) { answers += result }
            override fun onAccountStatus(result: AuthErrorInfo?) { answers += result }
        }
        KoinJavaComponent.get<SwissPassLoginClient>(SwissPassLoginClient::class.java).requestToken(false, listener)
        idleUntil { answers.size == 1 }
        KoinJavaComponent.get<SwissPassLoginClient>(SwissPassLoginClient::class.java).requestUserInfo(listener)
        idleUntil { answers.size == 2 }
        KoinJavaComponent.get<SwissPassMobileClient>(SwissPassMobileClient::class.java).requestSwissPassMobileAccountStatus(listener)
        idleUntil { answers.size == 3 }
        assertEquals(3, answers.size)
        assertTrue(answers.all { it!!.errorCode != 0 })
    }
}
