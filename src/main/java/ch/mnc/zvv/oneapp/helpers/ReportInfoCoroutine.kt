/*
 * Sends an analytics event to the API. Any exception is passed to Service.getError rather than
 * thrown, so callers never see a failure. ReportInfoCoroutine wraps the same call as a suspend
 * block that takes a CoroutineScope.
 */
package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.Service
import app.api.interceptor.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun reportInfoCoroutine(
    eventType: String,
    eventName: String,
    attrs: Map<String, Any?>,
) {
    try {
        val api = ApiClient.instance.api
        // The attributes go in Map.toString form, not as JSON: mapOf("a" to 1) is sent as "{a=1}".
        api.reportInfo(eventType, eventName, attrs.toString())
    } catch (ex: Exception) {
        // The result of getError is discarded, so a failed report is lost.
        Service.getError(ex)
    }
}

/** The block that reports an analytics event with [reportInfoCoroutine]. */
class ReportInfoCoroutine(
    private val eventType: String,
    private val eventName: String,
    private val attrs: Map<String, Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = reportInfoCoroutine(eventType, eventName, attrs)
}
