/*
 * Builds and opens a PDF receipts summary for the travels shown in TravelsDetailsActivity. run()
 * waits for the tracker's token, then fetches the PDF through ReceiptsSummaryFetchCoroutine, with
 * failures handled by callWithApiErrors. It saves the file and offers it to a viewer through a
 * chooser. Without a token it shows an error dialog instead.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import app.util.AppHelpers

class PdfShareCoroutine(private val activity: TravelsDetailsActivity) {

    suspend fun run() {
        val token = activity.tracker.awaitReady()
        if (token != null) {
            val response =
                CoroutineHelpers.callWithApiErrors({ ReceiptsSummaryFetchCoroutine(token, activity).run() }, null)
            // The loading dialog is dismissed on both branches, including when the fetch yields
            // null and no viewer opens.
            activity.dismissLoadingDialog()

            if (response != null) {
                val file = response.save(
                    "${activity.viewModel.fileNamePrefix}_${DateUtils2.formatIsoDateMillis(activity.viewModel.travels.dateTimeFrom)}_${DateUtils2.formatIsoDateMillis(activity.viewModel.travels.dateTimeTo)}"
                )
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(file, "application/pdf")
                // Without read permission the chosen app could not open the saved file's URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                activity.startActivity(Intent.createChooser(intent, ""))
            }

        } else {
            activity.dismissLoadingDialog()
            AppHelpers.showMessageDialogWithResource(
                activity,
                R.string.sorry_at_moment_is_not_possible_requested_swiss_pass,
                R.string.error_occurred,
                TravelsDetailsArgsLoader(activity, 1),
                R.string.alert_ok,
            )
        }
    }
}
