/*
 * Splits a specific offer into at most one DV item and one city item for the shop view. Each item
 * is added only when its offer list is non-empty, so the view may show both sections, one of them
 * or neither. Both lists are filled once at construction and share the same listener.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.SpecificOffer

class TicketShopSpecificTicketViewModel(application: Application, listener: TicketActionsListener, specificOffer: SpecificOffer) : AbstractViewModel(application) {
    val dvOffers = MyObservableArrayList<DVOfferViewModel>()
    val cityOffers = MyObservableArrayList<CityOfferViewModel>()

    init {
        if (specificOffer.dvOffers.novaOffers.isNotEmpty()) {
            dvOffers.replaceAll(listOf(
                DVOfferViewModel(
                    getApplication(),
                    ObservableValue(specificOffer.dvOffers),
                    listener
                )
            ))
        }

        if (specificOffer.cityOffers.cityOffers.isNotEmpty()) {
            cityOffers.replaceAll(listOf(
                CityOfferViewModel(
                    getApplication(),
                    ObservableValue(specificOffer.cityOffers),
                    listener
                )
            ))
        }

    }
}
