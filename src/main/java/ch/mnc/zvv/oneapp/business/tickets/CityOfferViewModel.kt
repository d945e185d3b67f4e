/*
 * Wraps a city offer selection for display, exposing its start prices and the start and end city
 * names found among its offers. Both price observables are copied once from the selection at
 * construction, while the city lookups read the selection again on every call.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import ch.mnc.zvv.oneapp.models.CityOfferType
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection

class CityOfferViewModel(
    application: Application,
    val selection: ObservableValue<NovaCityOfferSelection>,
    val listener: TicketActionsListener
) :
    AbstractViewModel(application) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    val priceNoFrom = ObservableValue(selection.get().startPriceNoFrom.orEmpty())
    val price = ObservableValue(selection.get().startPrice.orEmpty())

    /**
     * The city comes from the first offer marked END or BOTH. The result is null when no offer
     * matches or the match has no nova offers.
     */
    fun getEndCity():String? {
        val city = selection.get().cityOffers.find { cityOffer ->
            cityOffer.cityOfferType == CityOfferType.END
                    || cityOffer.cityOfferType == CityOfferType.BOTH
        }
        return city?.novaOffers?.firstOrNull()?.cityEnd
    }

    fun getStartCity():String? {
        val city = selection.get().cityOffers.find { cityOffer ->
            cityOffer.cityOfferType == CityOfferType.START
                    || cityOffer.cityOfferType == CityOfferType.BOTH
        }
        return city?.novaOffers?.firstOrNull()?.cityStart
    }
}
