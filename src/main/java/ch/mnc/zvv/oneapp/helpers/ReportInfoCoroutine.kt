package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.api.hafas.Service
import app.api.interceptor.ApiClient

suspend fun reportInfoCoroutine(
    eventType: String,
    eventName: String,
    attrs: Map<String, Any?>,
) {
    // Any exception goes to Service.getError and is never rethrown to the caller.
    try {
        val api = ApiClient.instance.api
        api.reportInfo(eventType, eventName, attrs.toString())
    } catch (ex: Exception) {
        Service.getError(ex)
    }
}
