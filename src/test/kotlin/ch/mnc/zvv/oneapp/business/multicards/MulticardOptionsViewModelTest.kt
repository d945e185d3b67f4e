package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import backend.AppTest
import backend.ShopTariff
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import org.junit.Assert.assertNull
import org.junit.Test

// Multicard options: the order's base class collects the payment flow from its constructor on a
// worker thread, before the options' own state exists; the flow is read after the constructor, so
// its collection runs and clears the discount message (it threw a NullPointerException and stopped).
class MulticardOptionsViewModelTest : AppTest() {

    @Test
    fun thePaymentFlowIsCollectedOnceTheOptionsExist() {
        val offers = ShopTariff.novaOffers(mapOf("product_type" to "MULTICARD_ZVV"))
        val options = MulticardOptionsViewModel(ApplicationProvider.getApplicationContext<Application>(), offers,
            NovaOrder(OrderType.MULTICARD, mutableMapOf(), SaleFunnel.Shop))
        options.discountMessage.value = "before"

        idleUntil { options.discountMessage.value == null }
        assertNull(options.discountMessage.value)
    }
}
