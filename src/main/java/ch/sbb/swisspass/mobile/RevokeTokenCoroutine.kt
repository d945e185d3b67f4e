/*
 * Revokes a refresh token by POSTing a form to the discovery data's revocation endpoint through
 * the shared OkHttp client, suspending until OkHttp calls back. Only the status code is logged. An
 * IOException is logged and swallowed, so callers never see a network failure.
 */
package ch.sbb.swisspass.mobile

import android.net.Uri
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun revokeToken(token: String, settings: Settings, discoveryData: DiscoveryRepository.DiscoveryData) {
    // The form fields travel as the request body, form-encoded.
    val data = Uri.Builder()
        .appendQueryParameter("token", token)
        .appendQueryParameter("token_type_hint", "refresh_token")
        .appendQueryParameter("client_id", settings.clientId)
        .build()
        .query!!
        .toRequestBody("application/x-www-form-urlencoded".toMediaType())

    val request = Request.Builder()
        .url(discoveryData.revocationEndpoint)
        .post(
            data
        )
        .build()

    try {
        val call = SwissPassAuthManager.httpClient.newCall(request)
        // The callback resumes the coroutine with the response or rethrows the IOException into
        // the try block.
        val response = suspendCancellableCoroutine<Response> { cont ->
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    cont.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    cont.resume(response)
                }
            })
            // Cancelling the coroutine also cancels the in-flight call.
            cont.invokeOnCancellation {
                call.cancel()
            }
        }
        SwissPassAuthManager.logger.info("Revocation call finished with statusCode=${response.code}")
        // The body is never read, so closing releases the connection.
        response.close()
    } catch (e: IOException) {
        SwissPassAuthManager.logger.info("Revocation call failed with exception", e)
    }
}
