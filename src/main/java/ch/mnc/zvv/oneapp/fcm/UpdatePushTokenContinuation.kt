/*
 * Hands a new FCM token to the user session held by CicoServiceHolder, then asks the service to
 * send its push registration, optionally after another job has finished.
 */
package ch.mnc.zvv.oneapp.fcm

import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceHolder
import com.zalririx.sdk.api.domains.user.PushToken
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.suspendCancellableCoroutine
import app.pushtoken.PushTokenResumer
import kotlin.coroutines.resume

internal suspend fun updatePushTokenAndRegister(sendingToWait: Deferred<*>?, service: ZVVFCMService, token: String) {
    // A null Deferred skips the wait; if the awaited job failed, its exception propagates here
    // before the token is touched.
    sendingToWait?.await()

    // Suspends until the PushTokenResumer resumes the continuation; the Boolean result is not
    // used.
    service.cicoServiceDelegate.value.updatePushToken(token)
    service.sendPushRegistrationIfNeeded(token, null)
}

// Resumes with false when there is no session or user to receive the token.
private suspend fun CicoServiceHolder.updatePushToken(token: String): Boolean =
    suspendCancellableCoroutine<Any?> { continuation ->
        service.value.session?.user?.updatePushNotificationToken(PushToken(token), PushTokenResumer(continuation))
            ?: continuation.resume(false)
    } as Boolean
