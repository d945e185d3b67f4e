/*
 * Loads the bonus pass PDF for the fragment's traveller through callWithApiErrors, and routes API
 * errors to apiErrorDialogCoroutine. Without a technicalId it does nothing and returns null.
 * Otherwise it returns the technicalId whether or not the download succeeded.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors

class PdfOverviewCoroutine(private val activity : BaseActivity,
                           private val fragment : AboListSubmenuFragment,
                           private val leistungsId : String,
                           private val leistungId : String) {
    suspend operator fun invoke(): String? {
        val technicalId = fragment.traveller.technicalId ?: return null
        val pdf: suspend () -> Any? = { bonusPassPdfCoroutine(fragment, technicalId, leistungsId, activity, leistungId) }
        val error: suspend (ch.mnc.zvv.oneapp.api.ApiError) -> Boolean = { apiErrorDialogCoroutine(it, activity, fragment, leistungsId) }
        callWithApiErrors(pdf, error)
        return technicalId
    }
}
