/*
 * Runs an API block and turns any exception other than cancellation into a null result. The mapped
 * ApiError goes first to the optional handler and is otherwise posted on the default EventBus.
 */
package ch.mnc.zvv.oneapp.extensions

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> ApiCallCoroutine(
    block: suspend () -> T, apiErrorHandler: (suspend (apiError: ApiError) -> Boolean)?
): T? {
    return try {
        block()
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation is not treated as an API error.
        throw cancellation
    } catch (apiError: Exception) {
        val error = ApiClient.toApiError(apiError)
        // Exceptions that ApiClient cannot map are dropped without being posted.
        if (error == null) {
            return null
        }

        if (apiErrorHandler?.invoke(error) == true) {
            return null
        }

        EventBus.getDefault().post(ApiErrorHolder(error))
        return null
    }
}
