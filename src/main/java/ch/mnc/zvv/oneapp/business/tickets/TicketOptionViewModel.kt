/*
 * Turns one traveller's offer, and an optional return offer, into display values. The fare text
 * comes from whether the traveller is reduced at the outward offer's start time, and the summary
 * joins the class text with that fare. Each header line is wrapped in a DescriptionLineViewModel
 * with the flag false. observableItems holds either the outward lines alone, or the outward lines,
 * a blank line, a fare line and then the return lines.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.app.Application
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller

class TicketOptionViewModel(
        application: Application,
        val traveller: Traveller,
        val offer: NovaOffer,
        val returnOffer: NovaOffer?
) : UserViewModel(application) {

    val fareText: String
    val summaryText: String

    var quantity: Int = 1
    val receivesSwisspassOffer: Boolean
    val headerItems: ArrayList<DescriptionLineViewModel>
    val observableItems: MyObservableArrayList<DescriptionLineViewModel>

    init {
        // Reduction is checked only at the outward offer's validFromTime. The return offer's time
        // is never consulted, and the return block reuses this fare text.
        val fare = traveller.isReduced(offer.validFromTime)
        fareText = traveller.fareToString(fare)

        summaryText = offer.klassAsString + ", " + fareText
        receivesSwisspassOffer = traveller.receiveOnSwisspassOffer

        headerItems = offer.descriptionHeaderLines.map { DescriptionLineViewModel(application, it, false) }.toCollection(ArrayList())

        val returnHeaderItems = returnOffer?.descriptionHeaderLines?.map { DescriptionLineViewModel(application, it, false) }?.toCollection(ArrayList())
        var newSet: List<DescriptionLineViewModel> = headerItems
        if (returnHeaderItems != null) {
            // Example: two outward and three return header lines give seven items: two outward
            // lines, the blank separator, the fare text line, then three return lines. Without a
            // return offer, newSet stays the headerItems list itself.
            newSet = headerItems + arrayListOf(DescriptionLineViewModel(application, DescriptionLine(""), false), DescriptionLineViewModel(application, DescriptionLine(fareText), false)) + returnHeaderItems
        }
        observableItems = MyObservableArrayList(newSet)
    }

}
