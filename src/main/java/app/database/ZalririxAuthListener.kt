package app.database

import androidx.compose.runtime.saveable.n_2
import androidx.compose.runtime.saveable.p_2

import app.callbacks.CallbackDispatcher

import ch.mnc.zvv.oneapp.business.cico.services.AuthStateListener
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxManager
import ch.mnc.zvv.oneapp.business.cico.services.GetUserDetailsCallback
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.TravellerType

import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener

import io.sentry.W0_2

import java.util.Date
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds three values whose meaning depends on the constructor used. As a token validation
 * listener, [first] is the Zalririx manager, [second] the auth client and [third] the
 * callback to run once the user details are known.
 */
class ZalririxAuthListener : n_2, TokenValidationListener {

    /**
     * The three values are fixed at construction.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(_koin: KoinContainer) {
        this.first = _koin
        this.second = ConcurrentHashMap<Any, Any>()
        this.third = ConcurrentHashMap<Any, Any>()
    }

    constructor(options: W0_2) {
        this.third = ConcurrentHashMap<io.sentry.h_2, Date>()
        this.first = io.sentry.transport.d_2.a
        this.second = options
    }

    constructor(registry: p_2, key: String, valueProvider: () -> Any?) {
        this.first = registry
        this.second = key
        this.third = valueProvider
    }

    /**
     * Stores [date] for [category] unless a later date is already stored.
     */
    @Suppress("UNCHECKED_CAST")
    fun applyIfLater(category: io.sentry.h_2, date: Date) {
        val dates = third as ConcurrentHashMap<io.sentry.h_2, Date>
        val current = dates[category]
        // An equal or earlier date is ignored; e.g. with 10:00 stored, 09:00 leaves 10:00 in
        // place.
        if (current != null && !date.after(current)) {
            return
        }
        dates[category] = date
    }

    /**
     * Removes the value provider from the registry, dropping the key once no provider is left.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d() {
        val registry = first as p_2
        val providers = registry.c
        val key = second as String
        // The list is taken out first and put back only when providers remain, so removing the
        // last one drops the key.
        val list = providers.remove(key) as MutableList<Any?>?
        list?.remove(third)
        if (list != null && !list.isEmpty()) {
            registry.c.put(key, list)
        }
    }

    override fun onFailure(error: OpenIdConnectAuthError) {
        val message = "Failure user authenticating with Zalririx: " + error.description
        (first as ZalririxManager).reportFailure(null, message)
    }

    override fun onSuccess(expirationTime: TokenExpiry) {
        val manager = first as ZalririxManager
        // The token is marked as registered before tracking, so the event reports both tokens as
        // equal.
        manager.registeredPhoneNumberToken = manager.phoneNumberToken
        val authClient = second as AuthStateListener
        // A fixed text stands in for a missing session so the tracked map holds no null.
        val sessionInfo: Any = authClient.session ?: "no session defined"
        AnalyticsHelper.track(
            "TechnicalAction",
            "Zalririx registration",
            mapOf(
                "authClient.session" to sessionInfo,
                "subject" to (manager.subject ?: ""),
                "phoneNumber" to manager.phoneNumber,
                "phoneNumberToken" to manager.phoneNumberToken,
                "registeredPhoneNumberToken" to manager.registeredPhoneNumberToken
            )
        )
        val session = authClient.session
        // The callback may be null.
        val callback = third as Runnable?
        if (session != null) {
            session.user.getUserDetails(GetUserDetailsCallback(manager, session, callback))
            return
        }
        authClient.pendingAction = CallbackDispatcher(12, manager, callback)
    }

    override fun onValidating(subjectToken: SubjectToken) = Unit

}
