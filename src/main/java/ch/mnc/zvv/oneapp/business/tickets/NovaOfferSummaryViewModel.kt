/*
 * Builds the price summary for a city offer selection: the total adds the optional offer's price,
 * while includeOfferPrice is true, to the selection's start price. Both price texts are formatted
 * from that total once, at construction. updateAutoExtensionState can later exclude the offer
 * price.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.CityOfferType
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import ch.mnc.zvv.oneapp.models.NovaOffer

class NovaOfferSummaryViewModel(
    application: Application,
    @JvmField internal val offerSelection: NonNullObservableField<NovaCityOfferSelection>,
    @JvmField val listener: TicketActionsListener,
    val offer: NovaOffer?,
) : UserViewModel(application) {
    /**
     * Declared before the price texts because properties initialise in order and their builders
     * read this value.
     */
    internal val includeOfferPrice = MutableLiveData(true)
    private val durationText: String = AppUtils.appContext
        .getString(R.string.nova_offer_summary_duration, offerSelection.get().durationText)
    /**
     * Built once from the current total and not rebuilt when includeOfferPrice changes.
     */
    @JvmField internal val primaryPriceText = NonNullObservableField(buildPrimaryPriceText())
    private val secondaryPriceText = NonNullObservableField(buildSecondaryPriceText())

    /**
     * Uses the first city offer of type END or BOTH and the first of its nova offers; null when
     * either is missing.
     */
    fun findEndCity(): String? {
        val offer = offerSelection.get()
            .cityOffers
            .find { it.cityOfferType == CityOfferType.END || it.cityOfferType == CityOfferType.BOTH }
        return offer?.novaOffers?.firstOrNull()?.cityEnd
    }

    fun findStartCity(): String? {
        val offer = offerSelection.get()
            .cityOffers
            .find { it.cityOfferType == CityOfferType.START || it.cityOfferType == CityOfferType.BOTH }
        return offer?.novaOffers?.firstOrNull()?.cityStart
    }

    /**
     * A missing offer or start price counts as 0. For example, price 500 and start price 300 give
     * 800, or 300 once the offer price is excluded.
     */
    fun calculateTotalPrice(): Int = ((if (includeOfferPrice.value ?: true) offer?.price
        ?: 0 else 0) + (offerSelection.get().startPriceRaw ?: 0))

    fun buildPrimaryPriceText(): String {
        val formatted: String = GeoUtils.formatAmount(31, calculateTotalPrice())
        return AppUtils.appContext.getString(R.string.nova_offer_summary_price_primary, formatted)
    }

    fun buildSecondaryPriceText(): String {
        val formatted: String = GeoUtils.formatAmount(31, calculateTotalPrice())
        return AppUtils.appContext.getString(R.string.nova_price_suffix_normalized, formatted)
    }

    /**
     * Uses the selected offers, or all offers of the city offers if none is selected.
     * The offer price is excluded if any of them marks the extra ticket for the auto extension as not necessary.
     */
    fun updateAutoExtensionState() {
        val candidates = offerSelection.get().getSelectedOffers().ifEmpty {
            offerSelection.get().cityOffers.flatMap { it.novaOffers }
        }
        // A null flag counts as needed. If both lists are empty, all returns true and the price
        // stays included.
        includeOfferPrice.value = candidates.all { it.autoExtensionExtraTicketNotNecessary != true }
    }
}
