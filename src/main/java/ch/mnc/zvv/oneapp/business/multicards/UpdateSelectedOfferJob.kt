/*
 * Picks the multicard offer that matches the view model's selected class, segment and fare type,
 * and stores it on the order for the main traveller. If the order then has no selected Nova offer,
 * an error text is posted. Otherwise the total price text, the submit state and the description
 * lines are refreshed.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.extensions.formatAmount
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.context.AppUtils
import app.offer.OfferUtils

class UpdateSelectedOfferJob(private val viewModel: MulticardPurchaseViewModel) {

    suspend fun execute() {
        val mainTraveller: Traveller? = viewModel.getTravellerRepository().findMainTraveller()
        // Each !! on a selection LiveData throws if it has no value. mainTraveller is dereferenced
        // only when an offer was found, and a null pick clears the selection.
        viewModel.novaOrder.selectedTravellerOffers = OfferUtils.pickSingleOffer(
            viewModel.novaOffers,
            viewModel.selectedOptionsClass.value!!,
            viewModel.selectedSegment.value!!,
            isMultiCard = true,
            fareType = viewModel.fareType.value!!
        )?.let { offer ->
            listOf(TravellerOffer(mainTraveller!!, offer))
        }

        if (viewModel.novaOrder.selectedNovaOffer == null) {
            viewModel.errorCard.postValue(
                AppUtils.getAppContext().getString(R.string.offers_error_no_offer_selected)
            )
        } else {
            viewModel.errorMessage2.value = AppUtils.getAppContext().getString(
                R.string.mfk_buy_cases_total_price,
                *arrayOf(viewModel.getTotalPrice().formatAmount())
            )
            // Submit is enabled only if terms are accepted, copying termsAcceptedLiveData's value
            // at this moment.
            viewModel.submitEnabled.value = viewModel.termsAcceptedLiveData.value
            val descriptionLines = viewModel.novaOrder.selectedNovaOffer!!.descriptionHeaderLines
            viewModel.travellers.replaceAll(
                descriptionLines.map { descriptionLine ->
                        DescriptionLineViewModel(
                            viewModel.app,
                            descriptionLine,
                            true
                        )
                }
            )

        }
    }
}
