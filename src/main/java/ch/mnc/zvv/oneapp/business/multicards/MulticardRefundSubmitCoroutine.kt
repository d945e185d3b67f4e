/*
 * Sends a completed refund request and its IBAN to the backend, then moves the user on. On success
 * it opens home, resets the activity's lastSuccessfulMfkSettingsApiCall and starts the success
 * screen with the current time and the amount. On any exception it closes the loading dialog and
 * shows an error when the exception maps to an API error. As a suspend function it must be called
 * from a coroutine.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.business.openHome
import ch.mnc.zvv.oneapp.extensions.DateUtils
import app.offer.OfferUtils

suspend fun submitManualRefund(
    refundRequest: MulticardRefundRequest,
    iban: String,
    activity: MulticardRefundRequestIbanActivity,
    amount: Int
) {
    try {
        // The two names are joined with one space, so first name "A" and last name "B" are sent as
        // "A B". The birthdate is sent in DateUtils' technical format.
        ApiClient.api.registerManualRefundInfos(
            refundRequest.mfkLeistungsId,
            iban,
            refundRequest.email,
            "${refundRequest.firstname} ${refundRequest.lastname}",
            DateUtils.formatTechnicalDate(refundRequest.birthdate),
            refundRequest.phone,
            refundRequest.street,
            refundRequest.zipCode,
            refundRequest.city,
            refundRequest.countryCode
        )

        // These steps run only if the call returned without throwing. The loading dialog is
        // dismissed only in the failure branch, not here.
        openHome(7, activity, null, false)
        activity.lastSuccessfulMfkSettingsApiCall = 0L
        MulticardRefundRequestSuccessActivity.start(activity, DateUtils.now().timeInMillis, amount)
    } catch (e: Exception) {
        activity.dismissLoadingDialog()
        // When toApiError yields null, no message appears; the user only sees the loading dialog
        // close.
        ApiClient.toApiError(e)?.let {
            OfferUtils.showMessageDialog(activity, OfferUtils.getErrorMessage(activity, it))
        }
    }
}
