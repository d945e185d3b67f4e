package ch.mnc.zvv.oneapp.business.cico.services

import app.api.interceptor.ApiClient
import timber.log.Timber

suspend fun ZalririxManager.updateZalririxUserCoroutine(subject: String?, email: String?, firstname: String?, lastname: String?, birthdate: Long?, language: String?, sendReceipt: Boolean): Boolean {
    Timber.b("Updating zalririx user information")
    // appHelper.awaitReady() is evaluated before the request is sent, so this may suspend first.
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
    // The upsert result is not inspected. Reaching this line always yields true.
    return true
}
