package app.payment.ui

import android.app.Application
import android.os.Looper
import app.payment2.FormStatus
import app.payment2.PaymentMethodKind
import app.state.AppState
import dcc.DccCardAlias
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The backend's currency-conversion offer for the typed card: an offer with an amount makes the
// card form show the conversion choice before the card is sent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnDccResultHandlerTest {

    @Test
    fun anOfferAsksForTheConversionChoice() {
        AppState.reset()
        val viewModel = PaymentViewModel()

        OnDccResultHandler(viewModel).invoke(
            DccCardAlias("tx-1", "EUR", 1250L, "0.9512", "3.5"),
            PaymentMethodKind.CARD,
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(FormStatus.NEEDED, AppState.profile.dccStatus)
        assertEquals("EUR", AppState.profile.currencyCode)
        assertEquals("12.50", AppState.profile.formattedAmount)
        assertEquals(false, viewModel.loading.value)
        assertEquals(PaymentOption.DCC, viewModel.retryEvent.value)
    }
}
