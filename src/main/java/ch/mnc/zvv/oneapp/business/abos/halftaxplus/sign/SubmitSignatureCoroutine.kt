package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.MutableState
import app.api.interceptor.ApiClient
import utils.ContextUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError

suspend fun HalftaxPlusSignContractActivity.submitSignature(isProcessing: MutableState<Boolean>) {
    try {
        // A false result keeps the activity open and resets isProcessing.
        if (viewModel.signContract()) {
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            isProcessing.value = false
        }
    } catch (exception: Exception) {
        // Reset only on failure, so the sign button can be used again. On success the activity
        // finishes instead.
        isProcessing.value = false
        val apiError: ApiError? = ApiClient.toApiError(exception)
        val message = apiError?.message
        // The generic toast is used when no ApiError can be derived or it has no message.
        if (apiError != null && message != null) {
            ContextUtils.showToast(message)
        } else {
            ContextUtils.showToast(R.string.toast_error_try_later)
        }
    }
}

/** Runs [submitSignature] for the sign screen's button; [isProcessing] is its busy state. */
class SubmitSignatureCoroutine(
    private val activity: HalftaxPlusSignContractActivity,
    private val isProcessing: MutableState<Boolean>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    // Callers written against the compiled lambda pass its continuation as well; it is not needed.
    constructor(activity: HalftaxPlusSignContractActivity, isProcessing: MutableState<Boolean>, completion: kotlin.coroutines.Continuation<*>?) :
        this(activity, isProcessing)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.submitSignature(isProcessing)
}
