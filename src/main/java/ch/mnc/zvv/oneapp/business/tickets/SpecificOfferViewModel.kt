/*
 * Turns a specific offer into observable card lists for the UI: one ticket card over the NOVA
 * offers and one summary card over the city offers. A group with no offers adds no card, so its
 * list stays as it was created.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.SpecificOffer
import java.util.Collections

class SpecificOfferViewModel(application: Application, listener: TicketActionsListener, specificOffer: SpecificOffer) :
	UserViewModel(application) {

	// For both NOVA and city
	@JvmField
	val novaOffers = MyObservableArrayList<ListenedTicketViewModel>()
	@JvmField
	val cityOffers = MyObservableArrayList<NovaOfferSummaryViewModel>()


	init {
		// One card wraps the whole dvOffers group, so several NOVA offers still give a single
		// card.
		if (specificOffer.dvOffers.novaOffers.isNotEmpty()) {
			val card = ListenedTicketViewModel(getApplication(), NonNullObservableField(specificOffer.dvOffers), listener)
			val list: List<ListenedTicketViewModel> = Collections.singletonList(card)
			novaOffers.replaceAll(list)
		}

		if (specificOffer.cityOffers.cityOffers.isNotEmpty()) {
			val card = NovaOfferSummaryViewModel(getApplication(), NonNullObservableField(specificOffer.cityOffers), listener, null)
			val list: List<NovaOfferSummaryViewModel> = Collections.singletonList(card)
			cityOffers.replaceAll(list)
		}
	}
}
