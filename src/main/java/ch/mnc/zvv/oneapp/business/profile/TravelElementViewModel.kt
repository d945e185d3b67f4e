/*
 * Prepares one travel element for display as read-only fields, each computed once at construction.
 * It derives a formatted cost string, a title chosen by element type, wrapped description lines
 * and a transaction date. The two LiveData references are only stored here and never read.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.ReceiptType
import app.context.AppUtils

class TravelElementViewModel(
    app: Application,
    @JvmField
    val element: GetTravelsResponse.TravelElements.TravelElement,
    @JvmField
    val getReceiptForLeistungId: MutableLiveData<String?>,
    @JvmField
    val receiptType: ReceiptType,
    @JvmField
    val getJourneyIds: MutableLiveData<List<String>?>
):
    UserViewModel(app) {

    @JvmField
    val costText = AppUtils.getAppContext().getString(R.string.travel_purchase_cost, GeoUtils.formatAmount(31, element.cost))

    /**
     * The when has no else branch, so it must cover every TravelElementType value. A new type will
     * therefore not compile until it is given a title.
     */
    @JvmField
    val titleResId = when (element.type) {
        GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PURCHASE -> R.string.travel_purchase
        GetTravelsResponse.TravelElements.TravelElement.TravelElementType.REFUND -> R.string.travel_refund
        GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PARTIAL_REFUND -> R.string.travel_partial_refund
    }
    /**
     * Each description line is wrapped in its own DescriptionLineViewModel, always with false as
     * the third argument.
     */
    @JvmField
    val lineItems = MyObservableArrayList(element.descriptionLines.map { DescriptionLineViewModel(app, it, false) })
    @JvmField
    val transactionDate = when (receiptType) {
        ReceiptType.CICO_TICKET -> DateUtils2.formatTime(element.transactionDateTime)
        else -> DateUtils2.formatDateTimeHm(element.transactionDateTime)
    }
}
