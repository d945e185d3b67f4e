package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import backend.AppTest
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.OffersState
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopStateMarker
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric

// Half-fare plus shop: the main traveller's card tops the shop with the chosen offer's price, and
// the offers the shop loaded are listed below it.
class HalftaxPlusShopActivityTest : AppTest() {

    @Test
    fun theShopShowsTheTravellerCardAndTheOffers() {
        val repository = KoinJavaComponent.get<TravellerRepository>(TravellerRepository::class.java)
        runBlocking { repository.saveTraveller(Traveller(firstname = "Ada", lastname = "Muster", isMain = true)) }

        val screen = Robolectric.buildActivity(HalftaxPlusShopActivity::class.java).setup().get()
        // Without a SwissPass login the shop stops at the missing phone number.
        idleUntil { screen.viewModel.traveller.value != null && screen.viewModel.state.value == ShopStateMarker.PhoneNumberMissing }
        val offer = HtaPlusContractOffer("Half-fare plus 1000", "HTA_1000", 100000, 80000, false)
        screen.viewModel.selectedOffer.value = offer
        screen.viewModel.state.value = OffersState(listOf(offer))
        idleUntil { composeTexts(screen).any { it.startsWith("Price:") } }

        val texts = composeTexts(screen)
        assertTrue(texts.toString(), "Ada Muster" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Price:") && "800" in it })
        assertTrue(texts.toString(), texts.any { "Half-fare plus 1000" in it })
    }
}
