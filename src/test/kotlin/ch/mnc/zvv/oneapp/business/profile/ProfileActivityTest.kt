package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import android.widget.TextView
import backend.AppTest
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.swisspass.SwissPassAccountInfoActivity
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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
}
