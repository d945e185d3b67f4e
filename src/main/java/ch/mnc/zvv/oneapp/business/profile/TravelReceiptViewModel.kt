/*
 * Prepares the display data for a travel receipt screen. The receipt type picks a localized title,
 * which is used in the full title and in the file name prefix. The travels response supplies the
 * formatted date range. Each travel element becomes a TravelElementViewModel. All item models
 * share selectedElement and expandedElement, so a selection or expansion made in one item is seen
 * by the others.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.ReceiptType

class TravelReceiptViewModel(
	@get:JvmName("application")
	val application: Application,
	val travels: GetTravelsResponse,
	val elements: List<GetTravelsResponse.TravelElements.TravelElement>,
	val receiptType: ReceiptType
) :
	UserViewModel(application) {

	/**
	 * The when has no else branch, so adding a receipt type will not compile until it gets a title
	 * here.
	 */
	private val receiptTypeTitle = AppUtils.appContext.getString(
		when (receiptType) {
			ReceiptType.ABO -> R.string.profile_expenses_abos
			ReceiptType.TICKET -> R.string.profile_expenses_tickets
			ReceiptType.CICO_TICKET -> R.string.profile_expenses_cico_tickets
			ReceiptType.MULTICARD -> R.string.profile_expenses_multicard
			ReceiptType.ALL -> R.string.profile_expenses_all_payments
		}
	)

	@JvmField
	val fullTitle: String = AppUtils.appContext.getString(R.string.profile_expenses_type) + " | " + receiptTypeTitle
	@JvmField
	val dateRange = DateUtils2.formatTime(travels.dateTimeFrom) + " - " + DateUtils2.formatTime(travels.dateTimeTo)
	/**
	 * Uses the same two formatted dates as dateRange, placed inside a localized sentence.
	 */
	@JvmField
	val dateRangeText =
		AppUtils.appContext.getString(R.string.drawerMenu_travelReceipt_active_date_answer, DateUtils2.formatTime(travels.dateTimeFrom), DateUtils2.formatTime(travels.dateTimeTo))

	/** The receipts summary PDF is saved as "<type title>_<from>_<to>". */
	val fileNamePrefix get() = receiptTypeTitle

	val selectedElement = MutableLiveData<String?>()
	val expandedElement = MutableLiveData<List<String>?>()

	/**
	 * Sized to the element count, with one view model per element in the same order.
	 */
	@JvmField
	val items = ArrayList<TravelElementViewModel>(elements.size).apply {
		elements.forEach {
			add(TravelElementViewModel(application, it, selectedElement, receiptType, expandedElement))
		}
	}

	/** Reloads the main traveller, after the receipts summary could not be fetched for want of a session. */
	suspend fun reload() = refresh()
}
