/*
 * Shows a message dialog on the host with fixed title and message resources. Its positive button
 * relaunches the bonus-pass-flex details coroutine on the fragment for the same leistungsId. The
 * function always reports the error as handled by returning true.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.BaseActivity
import dialogs.showMessageDialogWithResource

suspend fun apiErrorDialogCoroutine(
    it: ApiError,
    host: BaseActivity,
    fragment: AboListSubmenuFragment,
    leistungsId: String
): Boolean {
    it.type
    it.message
    showMessageDialogWithResource(
        host,
        2131952998,
        2131952438,
        positiveButtonTextId = 2131951921,
        positiveAction = {
            fragment.launchBonusPassFlexDetailsCoroutine(leistungsId)
        },
    )
    return true
}
