/*
 * Requests the receipts summary PDF for the activity's receipt type and travel date range, passing
 * the given token. It returns the API response unchanged.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.PdfResponse

class ReceiptsSummaryFetchCoroutine(
    private val token: String, private val activity: TravelsDetailsActivity
) {

    suspend fun run(): PdfResponse {
        return ApiClient.api.getReceiptsSummary(
            token, activity.viewModel.receiptType, activity.viewModel.travels.dateTimeFrom,
            activity.viewModel.travels.dateTimeTo,
            "sbb"
        )
    }
}
