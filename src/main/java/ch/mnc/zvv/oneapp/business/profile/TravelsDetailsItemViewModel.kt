/*
 * Builds the display values for one travel element once, when the view model is constructed: a
 * formatted cost string, a title resource picked from the element type, one description item per
 * description line, and a transaction date whose precision depends on the receipt type. All values
 * are fixed in init, so later changes to the element do not show. The two MutableLiveData
 * parameters are only stored here.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.DescriptionItemViewModel
import ch.mnc.zvv.oneapp.business.ctx
import ch.mnc.zvv.oneapp.extensions.formatUserDate
import ch.mnc.zvv.oneapp.extensions.formatUserDateTime
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.ReceiptType
import formatting.PriceFormatter

class TravelsDetailsItemViewModel(
        app: Application,
        val element: GetTravelsResponse.TravelElements.TravelElement,
        val getReceiptForLeistungId: androidx.lifecycle.MutableLiveData<String?>,
        val receiptType: ReceiptType,
        val getJourneyIds: androidx.lifecycle.MutableLiveData<Int>
) : AbstractViewModel(app) {

    val costText: String
    val titleResId: Int
    val descriptionItems: MyObservableArrayList<DescriptionItemViewModel>
    val transactionDateText: String

    init {
        this.costText = ctx.getString(R.string.cost, PriceFormatter.toPrice(element.cost))
        // The when has no else and covers all three element types, so a new element type will not
        // compile until it gets a title branch here.
        this.titleResId = when (element.type) {
            GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PURCHASE -> R.string.purchase
            GetTravelsResponse.TravelElements.TravelElement.TravelElementType.REFUND -> R.string.refund
            GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PARTIAL_REFUND -> R.string.partialRefund
        }
        this.descriptionItems = MyObservableArrayList(element.descriptionLines.map { DescriptionItemViewModel(app, it, false) })
        // CICO tickets show only the date. Every other receipt type, ALL included, shows date and
        // time.
        this.transactionDateText = when (receiptType) {
            ReceiptType.CICO_TICKET -> element.transactionDateTime.formatUserDate()
            else -> element.transactionDateTime.formatUserDateTime()
        }
    }

}
