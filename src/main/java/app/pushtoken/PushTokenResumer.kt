/*
 * Turns callbacks into a result for one suspended coroutine: either a Play services Task
 * completion or an authenticated API call outcome resumes the held continuation. A Task with an
 * exception resumes with that failure, a cancelled Task cancels the continuation, and otherwise
 * the task's result is passed on. A successful API call resumes with true, and each API error
 * becomes a failure Exception with its own message.
 */
package app.pushtoken

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.io.IOException
import kotlinx.coroutines.CancellableContinuation

class PushTokenResumer(val continuation: CancellableContinuation<Any?>) : OnCompleteListener<Any?>, DispatcherWithAuthedApiCall<Unit> {
    override fun onComplete(task: Task<Any?>) {
        val e = task.exception

        // The exception is checked before cancellation, so a task that has an exception resumes
        // with failure and is not cancelled.
        if (e != null) {
            continuation.resumeWith(Result.failure(e))
        } else if (task.isCanceled()) {
            continuation.cancel(null)
        } else {
            continuation.resumeWith(Result.success(task.result))
        }
    }

    override fun onResult(t: Unit) {
        continuation.resumeWith(Result.success(true))
    }

    override fun onAuthError() {
        continuation.resumeWith(Result.failure(Exception("Auth error updating push token with Zalririx")))
    }

    override fun onNetworkError(e: IOException) {
        // Network failures carry the localized check-connection text instead of the IOException
        // itself.
        val ex = Exception(AppUtils.getContext().getString(R.string.common_check_network_connection))

        continuation.resumeWith(Result.failure(ex))
    }

    override fun onServerError() {
        continuation.resumeWith(Result.failure(Exception("Server error updating push token with Zalririx")))
    }

    override fun onUnknownError(cause: Exception) {
        continuation.resumeWith(Result.failure(Exception("Unknown error updating push token with Zalririx: " + cause.message)))
    }
}
