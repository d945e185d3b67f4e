/*
 * Sends the feedback text and email through the shared API client and returns the call's result.
 */
package ch.mnc.zvv.oneapp.repository

import app.api.interceptor.ApiClient

class FeedbackSubmitter(private val feedback: String, private val email: String) {
    suspend fun submit(): Any? {
        val api = ApiClient.instance.api
        return api.reportFeedback(feedback, email)
    }
}
