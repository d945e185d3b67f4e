/*
 * Listens for token validation. On success it marks the manager's current phone number token as
 * registered, sends an analytics event, and asks for the user details. That request goes out at
 * once on the existing session, or waits as a pending action for a later one. On failure it passes
 * the error description to the manager's handleFailure. The validating step does nothing.
 */
package app.database

import ch.mnc.zvv.oneapp.business.cico.services.AuthStateListener
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxManager
import ch.mnc.zvv.oneapp.business.cico.services.GetUserDetailsCallback
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener


/**
 * Holds three values whose meaning depends on the constructor used. As a token validation
 * listener, [first] is the Zalririx manager, [second] the auth client and [third] the
 * callback to run once the user details are known.
 */
class ZalririxAuthListener : TokenValidationListener {

    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: Any?, second: Any?, third: Any?) {
        this.first = first
        this.second = second
        this.third = third
    }

    override fun onFailure(error: OpenIdConnectAuthError) {
        val message = "Failure user authenticating with Zalririx: " + error.description
        (first as ZalririxManager).handleFailure(null, message)
    }

    override fun onSuccess(expirationTime: TokenExpiry) {
        val manager = first as ZalririxManager
        // Runs before the event, so registeredPhoneNumberToken in the event always equals
        // phoneNumberToken.
        manager.registeredPhoneNumberToken = manager.phoneNumberToken
        val authClient = second as AuthStateListener
        // A missing session is logged as placeholder text, not null.
        val sessionInfo: Any = authClient.session ?: "no session defined"
        AnalyticsHelper.trackEvent(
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
        // The session is read again here, after the event, and this read decides which path to
        // take.
        val session = authClient.session
        val callback = third as Runnable?
        if (session != null) {
            session.user.getUserDetails(GetUserDetailsCallback(manager, session, callback))
            // The return keeps an existing session from also getting a pending action.
            return
        }
        // Stored on the auth client to run once a session exists. It receives that session and the
        // same manager and callback.
        authClient.pendingAction = { pending: Session -> pending.user.getUserDetails(GetUserDetailsCallback(manager, pending, callback)) }
    }

    /**
     * Validation progress is ignored.
     */
    override fun onValidating(subjectToken: SubjectToken) = Unit

}
