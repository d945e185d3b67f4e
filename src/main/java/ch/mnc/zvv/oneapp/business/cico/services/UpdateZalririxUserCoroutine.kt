/*
 * Suspending function object that sends the user's profile fields and receipt preference to the
 * upsert call and returns true once it completes; a thrown exception reaches the caller rather
 * than giving false.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.api.interceptor.ApiClient
import timber.log.Timber

class UpdateZalririxUserCoroutine(private val subject: String?, private val email: String?, private val firstname: String?, private val lastname: String?, private val birthdate: Long?, private val language: String?, private val sendReceipt: Boolean, private val manager: ZalririxManager) : suspend () -> Boolean {
override suspend fun invoke(): Boolean { with(manager) {
    Timber.d("Updating zalririx user information")
    // The session id is awaited from the manager's appHelper before the request is sent.
    ApiClient.instance.api.zalririxUserUpsertWithDefaults(
        sub = subject,
        email = email,
        firstname = firstname,
        lastname = lastname,
        birthdate = birthdate,
        lang = language,
        sendReceipt = sendReceipt,
        zvvSessionId = appHelper.awaitReady()
    )
    return true
}
}
}
