/*
 * Collects the session status flow and shows a toast with the message of each failed or warning
 * status, ignoring idle, active and null statuses.
 */
package ch.mnc.zvv.oneapp.business.cico

import app.context.AppUtils.appContext
import kotlinx.coroutines.flow.collectLatest
import status.CicoStatusActive
import status.CicoStatusFailed
import status.CicoStatusIdle
import status.CicoStatusWarning
import utils.ContextUtils.showToast

suspend fun CicoViewModel.ErrorStateCollector() {
    cicoService.session().status.collectLatest {
        // Matches on the flow's current value rather than the emitted item. A failed or warning
        // status without a message resource shows nothing.
        when (val value = cicoService.session().status.value) {
            is CicoStatusIdle, is CicoStatusActive -> Unit
            is CicoStatusFailed, is CicoStatusWarning -> value?.messageResId?.also {
                showToast(appContext.getString(it))
            }

            null -> Unit
        }
    }
}
