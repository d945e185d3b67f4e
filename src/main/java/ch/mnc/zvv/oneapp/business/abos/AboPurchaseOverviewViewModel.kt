/*
 * Backs the abo purchase overview screen: it builds the description list from the selected offer
 * and exposes the price and the buy-button text. The description list is the offer's header lines
 * followed by one line naming the included class. Because observeOffers returns an empty flow,
 * onOffersUpdated is the only place where price and button text are refreshed.
 * novaOrder.selectedNovaOffer must be set before construction, since several initialisers
 * dereference it with !!. The terms URL is fetched on demand from the repository settings.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.f_2

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.business.common.PurchaseOptionsViewModel
import ch.mnc.zvv.oneapp.helpers.BooleanPreference
import ch.mnc.zvv.oneapp.helpers.ReplyCommand
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import formatting.PriceFormatter
import kotlinx.coroutines.flow.emptyFlow

class AboPurchaseOverviewViewModel(private val application: Application, novaOrder: NovaOrder, val traveller: Traveller) :
    PurchaseOptionsViewModel(application, novaOrder) {

    /**
     * Delegated to BooleanPreference under the key "accepted terms abos", with false as the value
     * when nothing is stored.
     */
    private var acceptedTerms by BooleanPreference("accepted terms abos", false)
    private var lastSuccessfulCustomerLeistungsGetApiCall by f_2("last customer leistung API call")

    val loading2 = MutableLiveData(false)
    val termsVisible = ObservableField(false)
    val buttonEnabled = ObservableField(false)

    val observableAccepted = ObservableField<Boolean>()
    val price = MutableLiveData(PriceFormatter.format(novaOrder.selectedNovaOffer!!.price))

    /**
     * At construction the button text embeds the offer price, while onOffersUpdated later formats
     * totalPrice instead.
     */
    val priceText = MutableLiveData(AppContext.get().getString(R.string.common_button_buy_3, price.value))

    val descriptionItems: MyObservableArrayList<DescriptionItemViewModel>
    /**
     * Taken from the first traveller offer; it is null when there are no traveller offers or the
     * first one has no offer.
     */
    private val klass = MutableLiveData<ProductOptionsClass?>(novaOrder.selectedTravellerOffers?.firstOrNull()?.offer?.klass)
    override val productOptionsClassLive: LiveData<ProductOptionsClass?>
        get() = klass

    // Abos have no offers that need to be observed
    private val offers = emptyFlow<Nothing>()
    /**
     * emptyFlow completes at once without emitting, so collectors of this flow receive no offers.
     */
    override fun observeOffers() = offers

    override fun onOffersUpdated() {
        price.value = PriceFormatter.format(novaOrder.selectedNovaOffer!!.price)
        priceText.value = AppContext.get().getString(R.string.common_button_buy_3, PriceFormatter.format(totalPrice))
    }

    val termsCollector = ReplyCommand(TermsEventSource(this))

    /**
     * For example, two header lines give three items: both headers, then the class line. Any class
     * other than Class1 gets the class 2 text.
     */
    init {
        val selectedOffer = novaOrder.selectedNovaOffer!!
        val headerItems = selectedOffer.descriptionHeaderLines.map { DescriptionItemViewModel(application,it,true)}
        val abosIncludedLine = DescriptionLine(
            AppContext.get().getString(if (selectedOffer.klass == ProductOptionsClass.Class1) R.string.common_abo_description_includes_class_1 else R.string.common_abo_description_includes_class_2)
        )
        val priceItem = DescriptionItemViewModel(application,abosIncludedLine,true)

        descriptionItems = MyObservableArrayList(listOf(headerItems, listOf(priceItem)).flatten())
    }

    /**
     * Returns null if the settings are null, have no URL map, or lack the "termsEtickets" entry.
     */
    suspend fun loadTermsUrl(): String? {
        val settings = repository.fetchSettings()
        return settings?.urls?.get("termsEtickets")
    }

}
