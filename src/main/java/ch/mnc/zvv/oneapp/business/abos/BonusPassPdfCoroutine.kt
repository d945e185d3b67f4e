/*
 * Requests the bonus-pass-flex overview PDF for a technical id and leistungs id, then closes the
 * host's loading dialog. If the response carries overview content, the content is saved and
 * offered to a PDF viewer through a chooser. The response is returned whether or not anything was
 * shown.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Intent
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.PdfResponse
import app.api.interceptor.ApiClient

suspend fun bonusPassPdfCoroutine(
    fragment: AboListSubmenuFragment,
    technicalId: String,
    leistungsId: String,
    host: BaseActivity,
    leistungId: String
): PdfResponse {
    // resolves the repository before the request is sent
    fragment.repository.value
    val pdf = ApiClient.instance.api.bonusPassFlexGetOverviewPdf(
        technicalId,
        leistungsId
    )

    // This runs only after the request succeeds, so the dialog closes even when the overview is
    // null; if the API call throws, the dialog is left open.
    host.dismissLoadingDialog()
    pdf.overview?.let {
        // The file name is built from leistungId; for example, "42" gives "bonuspassflex-42".
        val uri = pdf.save("bonuspassflex-$leistungId", it)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Without the read grant, the chosen viewer app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        host.startActivity(Intent.createChooser(intent, ""))
    }
    return pdf
}
