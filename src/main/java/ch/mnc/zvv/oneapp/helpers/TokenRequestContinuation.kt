/*
 * Requests a token, logs the response, and resumes the waiting continuation with the token, or
 * with null if an error code name is found.
 */
package ch.mnc.zvv.oneapp.helpers

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

suspend fun SwissPassSession.requestTokenInto(continuation: CancellableContinuation<String?>) {
	val response = loginClient.value.requestToken()
	logError(response)
	val errorCodeName = errorCodeName(response)
	if(continuation.isActive) {
		// isActive is false once the continuation is cancelled or already resumed.
		continuation.resume(if (errorCodeName == null) response.token!! else null)
	}
}
