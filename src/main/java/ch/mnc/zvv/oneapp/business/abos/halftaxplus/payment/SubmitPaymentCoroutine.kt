/*
 * Unsigns the offer through the payment activity's view model, then leaves the screen. Any
 * exception resets unsigningState and shows the error's message, or a generic one.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import android.app.Activity
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.R

class SubmitPaymentCoroutine(private val activity: HalftaxPlusPaymentActivity) {
    suspend fun run() {
        try {
            // A false result leaves the activity open.
            if (activity.viewModel.unsignOffer()) {
                val fromLauncher = activity.intent.extras
                // Missing extras or a false FROM_LAUNCHER flag lead home with a cleared task.
                if (fromLauncher != null && fromLauncher.getBoolean("FROM_LAUNCHER")) activity.setResult(Activity.RESULT_OK)
                else HomeActivity.navigate(activity, clearTask = true)
                activity.finish()
            }
        } catch (e: Exception) {
            activity.viewModel.unsigningState.value = false
            val error = ApiClient.toApiError(e)
            val message = error?.message
            if (message != null) activity.showErrorDialog(message)
            else activity.showErrorDialog(R.string.error)
        }
    }
}
