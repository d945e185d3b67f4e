package ch.mnc.zvv.oneapp.extensions

import androidx.lifecycle.lifecycleScope
import backend.AppTest
import backend.TicketingBackend
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

// Purchase up to the payment: the order the backend took (its preorder answer) is paid through the
// payment SDK, which can't be had and declines (the stand-in); the user sees the error, the
// purchase does not complete, and the failed payment is reported to the backend with the
// order's transaction id and token.
class PayUsingPreorderResponseTest : AppTest() {

    @Test
    fun aDeclinedPaymentIsReportedAndDoesNotComplete() {
        TicketingBackend.received.remove("signalPaymentFailed")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        var completed = false
        val order = PreorderResponse("mobile-token-1", "4711", "access-1", "secret", listOf("L-1"))

        runBlocking { KoinJavaComponent.get<SettingsRepository>(SettingsRepository::class.java).insert(Settings(time = System.currentTimeMillis(), allStopsFingerprint = "")) }

        activity.lifecycleScope.launch { PayUsingPreorderResponseCoroutine(activity, order, "shop", 440) { completed = true } }
        idleUntil { TicketingBackend.received.containsKey("signalPaymentFailed") }
        assertEquals(mapOf("transactionUid" to "4711", "transactionAccessToken" to "access-1"), sentForm("signalPaymentFailed"))
        assertFalse(completed)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
