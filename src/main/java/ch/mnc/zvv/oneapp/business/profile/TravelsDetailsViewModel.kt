/*
 * Prepares the header texts and the per-element item view models for a receipt details screen of
 * one receipt type. The type label, the title and the date-range strings are resolved once in init
 * from the response's from and to dates. Two MutableLiveData instances are created here, and the
 * same instances are passed to every item view model, so all items share them.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.ctx
import ch.mnc.zvv.oneapp.extensions.formatUserDate
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType

class TravelsDetailsViewModel(
        @get:JvmName("application")
        val application: Application,
        val data: GetTravelsResponse,
        val elements: List<GetTravelsResponse.TravelElements.TravelElement>,
        val type: ReceiptType
) : AbstractViewModel(application) {

    val typeLabel: String
    val titleText: String
    val dateRangeText: String
    val dateRangeMessage: String
    val receiptRequests: androidx.lifecycle.MutableLiveData<String?>
    val journeyIdRequests: androidx.lifecycle.MutableLiveData<Int>
    val itemViewModels: ArrayList<TravelsDetailsItemViewModel>

    init {
        val context = ctx
        // The when has no else and covers every ReceiptType, so a new receipt type needs a label
        // branch here before it compiles.
        val typeLabelId = when (type) {
            ReceiptType.ABO -> R.string.abos
            ReceiptType.TICKET -> R.string.journey
            ReceiptType.CICO_TICKET -> R.string.cico
            ReceiptType.MULTICARD -> R.string.multicard
            ReceiptType.ALL -> R.string.all
        }
        this.typeLabel = context.getString(typeLabelId)
        // The title joins the receipt label and the type label with " | " between them.
        this.titleText = "${ctx.getString(R.string.receipt)} | $typeLabel"
        this.dateRangeText = "${data.dateTimeFrom.formatUserDate()} - ${data.dateTimeTo.formatUserDate()}"
        this.dateRangeMessage = ctx.getString(R.string.summaryApplyDataAndSaving,
                data.dateTimeFrom.formatUserDate(), data.dateTimeTo.formatUserDate())
        // These must be assigned before itemViewModels is built, because each item gets these
        // exact instances. The init order makes sure of this.
        this.receiptRequests = androidx.lifecycle.MutableLiveData()
        this.journeyIdRequests = androidx.lifecycle.MutableLiveData()
        // There is one item per element, in the order of elements. An empty list gives no items.
        this.itemViewModels = ArrayList(elements.map { element -> TravelsDetailsItemViewModel(application, element, receiptRequests, type, journeyIdRequests) })
    }

}
