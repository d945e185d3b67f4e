/*
 * Describes one traveller's row in the ticket summary. The class label and fare text come from the
 * offer and the traveller. The description list shows the offer's header lines, and when a return
 * offer is given, it first adds the return offer's header lines, a fare line and an empty
 * separator line.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller

class TimetableTicketSummaryTravellerItemViewModel(application: Application,
                                                   val traveller: Traveller,
                                                   val offer: NovaOffer,
                                                   val returnOffer: NovaOffer?) : AbstractViewModel(application) {

    var quantity: Int = 1
    /**
     * The reduced fare is evaluated at the offer's valid-from time.
     */
    val fareText = traveller.fareToString(traveller.isReduced(offer.validFromTime))
    val offerDescription = offer.klassAsString + ", " + fareText
    val receiveOnSwisspassOffer = traveller.receiveOnSwisspassOffer

    val headerItems = ArrayList(offer.descriptionHeaderLines.map { DescriptionItemViewModel(application, it, false) })
    /**
     * Without a return offer the list is just headerItems. With one, for example two return lines
     * and three header lines, it holds 2 + 1 fare line + 1 blank line + 3 = 7 items.
     */
    val descriptionItems = run {
        val returnOfferItems = returnOffer?.descriptionHeaderLines?.map { line ->
            DescriptionItemViewModel(application, line, false)
        }

        val itemsIfReturnOffer = returnOfferItems?.let {
            val headerLine = DescriptionLine(fareText)
            val returnOfferItemsWrapper = it + DescriptionItemViewModel(application, headerLine, false)

            returnOfferItemsWrapper + DescriptionItemViewModel(application, DescriptionLine(""), false) + headerItems
        } ?: headerItems

        MyObservableArrayList(itemsIfReturnOffer)
    }

    val changeNotifier = androidx.lifecycle.MutableLiveData<Any>()
}
