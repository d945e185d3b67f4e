/*
 * Saves the KukoActivity's preferences through callWithApiErrors, then hides the progress
 * indicator; a null result means the save failed and shows a dialog whose confirm button closes
 * the activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import dialogs.showMessageDialog

class KukoLoadCoroutine(private val activity: KukoActivity) {
    suspend fun run() {
        val viewModel = activity.viewModel
        val savedSuccessfully =
            callWithApiErrors(
                { SavePreferences(viewModel).run() },
                errorChannel = null
            )
        activity.hideProgress()
        if (savedSuccessfully == null) {
            activity.showMessageDialog(
                msgRes = R.string.KuKo_SaveFailed,
                positiveAction = activity::finish,
            )
        }
    }
}
