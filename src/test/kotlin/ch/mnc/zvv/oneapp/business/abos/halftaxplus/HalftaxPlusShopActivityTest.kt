package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.MutableLiveData
import app.api.interceptor.ApiClient
import backend.AppTest
import backend.TicketingAccount
import backend.TicketingShop
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRequestLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentCardContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.OffersState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopStateMarker
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.submitSignature
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.sbb.swisspass.mobile.SwissPassAuthManager2
import ch.sbb.swisspass.mobile.Token
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

// Half-fare plus shop: the main traveller's card tops the shop with the chosen offer's price and the
// contact number, the offers the shop loaded are listed below it under their start date (shown
// once), and "Proceed to payment" opens the contract to sign, drawn in the screen's scroll view.
class HalftaxPlusShopActivityTest : AppTest() {

    @Test
    fun theShopShowsTheTravellerCardAndTheOffers() {
        val screen = shopWithAnOffer()

        val texts = composeTexts(screen)
        assertTrue(texts.toString(), "Ada Muster" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Price:") && "800" in it })
        assertTrue(texts.toString(), texts.any { "Half-fare plus 1000" in it })
        assertTrue(texts.toString(), "079 123 45 67" in texts)
        assertEquals(texts.toString(), 1, texts.count { it.startsWith("Valid from") })

        clickCompose(screen, "Proceed to payment")
        val sign = Robolectric.buildActivity(HalftaxPlusSignContractActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        idleUntil { composeTexts(sign).contains("Sign") }
        assertTrue(composeTexts(sign).toString(), composeTexts(sign).contains("Sign"))
    }

    @Test
    fun aSignatureNotGivenLetsTheUserSignAgain() {
        val screen = shopWithAnOffer()
        clickCompose(screen, "Proceed to payment")
        val sign = Robolectric.buildActivity(HalftaxPlusSignContractActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()

        // Without a SwissPass login no signature is given, and the sign button is free again
        val busy = mutableStateOf(true)
        runBlocking { sign.submitSignature(busy) }
        assertFalse(busy.value)
    }

    // A refill the ticketing backend refuses (a contract it does not know) shows the backend's message.
    @Test
    fun aRefusedRefillShowsWhy() {
        KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java).loginClient.value
        SwissPassAuthManager2.tokenStorage!!.saveToken(Token(accessToken = TicketingShop.customers[0].technicalId, expiresInSeconds = 3600))
        val viewModel = HalftaxPlusActivationViewModel(HtaPlusBalanceInfo("Half-fare plus 1000", 100000, 0, 0, "2020-01-01", null, "C-unknown", HtaPlusBalanceInfo.ContractState.ACTIVATED, null))
        runBlocking { ActivationRequestLambda(viewModel) {}() }
        assertEquals("No half-fare plus contract is known.", ShadowToast.getTextOfLatestToast())
    }

    // Cancel on a signed offer's payment screen withdraws the contract: no signed, unpaid one is left.
    @Test
    fun cancelOnThePaymentScreenWithdrawsTheSignedContract() {
        KoinJavaComponent.get<SwissPassSession>(SwissPassSession::class.java).loginClient.value
        val customer = TicketingShop.customers[0].technicalId!!
        SwissPassAuthManager2.tokenStorage!!.saveToken(Token(accessToken = customer, expiresInSeconds = 3600))
        val offer = HtaPlusContractOffer("Half-fare PLUS 1000", "$customer/HTA1000", 100000, 80000, true)
        runBlocking { ApiClient.api.signNovaHtaPlusContractOffer(offer.id, customer, "sbb") }

        val intent = Intent(RuntimeEnvironment.getApplication(), HalftaxPlusPaymentActivity::class.java).putExtra("OFFER", offer)
        val screen = Robolectric.buildActivity(HalftaxPlusPaymentActivity::class.java, intent).setup().get()
        clickCompose(screen, "Cancel")
        idleUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        assertTrue(TicketingAccount.contracts.values.none { it.technicalId == customer && it.offer.id == "HTA1000" && !it.paid })
    }

    // The four-box card: a ticked box can be unticked again, its change written to its live data.
    @Test
    fun aTickedBoxOfTheFourBoxCardCanBeUnticked() {
        val first = MutableLiveData<Any>(true)
        val card = PaymentCardContent(mutableStateOf(true), false, first, mutableStateOf(false), MutableLiveData<Any>(false),
            mutableStateOf(false), MutableLiveData<Any>(false), mutableStateOf(false), MutableLiveData<Any>(false))
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { Column { card(this, currentComposer, 0) } }
        idleUntil { composeTexts(screen).isNotEmpty() }
        val box = composeNodes(screen).first { SemanticsProperties.ToggleableState in it.config }
        assertFalse(SemanticsProperties.Disabled in box.config)
        box.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(false, first.value)
    }

    // Ada's shop with one offer chosen and listed, and the contact number given: its price shows.
    private fun shopWithAnOffer(): HalftaxPlusShopActivity {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", isMain = true)) }

        val screen = Robolectric.buildActivity(HalftaxPlusShopActivity::class.java).setup().get()
        // Without a SwissPass login the shop stops at the missing phone number.
        idleUntil { screen.viewModel.traveller.value != null && screen.viewModel.state.value == ShopStateMarker.PhoneNumberMissing }
        val offer = HtaPlusContractOffer("Half-fare plus 1000", "HTA_1000", 100000, 80000, false)
        screen.viewModel.selectedOffer.value = offer
        screen.viewModel.contactPhone.value = "079 123 45 67"
        screen.viewModel.state.value = OffersState(listOf(offer))
        idleUntil { composeTexts(screen).any { it.startsWith("Price:") } }
        return screen
    }
}
