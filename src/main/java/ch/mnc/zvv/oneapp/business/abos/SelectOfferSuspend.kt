/*
 * Picks one offer for the traveller from the current class and duration segments, stores it on the
 * order, and rebuilds the description lines from its header lines. It then posts an error if the
 * order has no selected offer and otherwise marks the model busy.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.offer.OfferUtils
import java.util.ArrayList
import java.util.Objects

suspend fun AboOffersViewModel.selectOfferSuspend(traveller: Traveller) {
    val priceClass = klassLiveData.value
    // durationSegmentsLiveData must already hold a value, or the !! throws.
    val pickedOffer = OfferUtils.pickSingleOffer(
        offers,
        priceClass,
        durationSegmentsLiveData.value!!
    )
    if (pickedOffer != null) {
        var novaOffers = listOf(TravellerOffer(traveller, pickedOffer))
        novaOrder.setSelectedTravellerOffers(novaOffers)
        var selectedOffer = novaOrder.selectedNovaOffer
        if (selectedOffer != null) {
            val items: MutableList<DescriptionLineViewModel> = ArrayList<DescriptionLineViewModel>()
            for (item in selectedOffer.descriptionHeaderLines) {
                items.add(DescriptionLineViewModel(this.application, item, true))
            }
            descriptionLineItems.replaceAll(items)
        }

    }
    // This checks the order rather than pickedOffer, so when nothing is picked the outcome rests
    // on what the order already holds.
    if (novaOrder.selectedNovaOffer == null) {
        Objects.toString(this.klassLiveData.value)
        Objects.toString(this.durationSegmentsLiveData.value)
        this@selectOfferSuspend.errorLiveData.postValue(
            AppUtils.getAppContext().getString(R.string.JourneyApp_Offer_Error)
        )
    } else {
        this@selectOfferSuspend.busyLiveData.value = true
    }
}
