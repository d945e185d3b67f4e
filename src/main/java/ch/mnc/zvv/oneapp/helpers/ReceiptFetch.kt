/*
 * Fetches a receipt by its nullable ids, passing the token as given and "sbb" last;
 * launchReceiptDownload uses it as the PDF downloader.
 */
package ch.mnc.zvv.oneapp.helpers

import app.api.interceptor.ApiClient

suspend fun receiptFetch(
    firebaseAuthToken: String?,
    leistungId: String?,
    invoiceId: String?,
    zalririxReferenceNumber: String?,
    journeyId: String?,
) = ApiClient.instance.api.getReceipt(
    firebaseAuthToken,
    leistungId,
    invoiceId,
    zalririxReferenceNumber,
    journeyId,
    "sbb"
)
