package ch.mnc.zvv.oneapp.helpers

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.models.PdfResponse
import kotlinx.coroutines.launch

suspend fun BaseActivity.pdfShareCoroutine(
    tokenNeeded: Boolean,
    apiDownloader: suspend (hafasAuthToken: String?) -> PdfResponse?,
    filename: String,
) {
    // awaitReady may still yield null, which the check below treats as no token.
    val token = if (tokenNeeded) {
        tracker.awaitReady()
    } else null
    // Without a token where one is needed, nothing is downloaded
    val response = if (tokenNeeded && token == null) {
        null
    } else {
        CoroutineHelpers.callWithApiErrors({ apiDownloader(token) }, null)
    }
    // The loading dialog is dismissed whether or not a response arrived.
    dismissLoadingDialog()
    if (response != null) {
        val fileUri = response.save(filename)
        // The chooser's target gets read access to the saved file URI and starts in a new task.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(fileUri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(Intent.createChooser(intent, ""))
    }
}

/**
 * Downloads the receipt with these ids (Retrofit leaves null ones out of the form) into [filename]
 * and offers it to a PDF viewer; [tokenNeeded] as in pdfShareCoroutine.
 */
fun BaseActivity.launchReceiptDownload(
    tokenNeeded: Boolean,
    leistungId: String?,
    invoiceId: String?,
    zalririxReferenceNumber: String?,
    journeyId: String?,
    filename: String,
) = lifecycleScope.launch {
    pdfShareCoroutine(tokenNeeded, { token -> receiptFetch(token, leistungId, invoiceId, zalririxReferenceNumber, journeyId) }, filename)
}
