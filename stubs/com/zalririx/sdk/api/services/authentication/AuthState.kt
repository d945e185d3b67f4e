// Stand-in for the check-in SDK's authentication state (package
// com.zalririx.sdk.api.services.authentication), which no registry serves: only the members the
// app's code calls.
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenValidationListener

/** Whether the SDK holds a session; told to the listeners registered with registerAuthListener. */
sealed class AuthState {
    class Unauthorized(val unauthorizedContext: UnauthorizedContext) : AuthState()
    class Authorized(val session: Session) : AuthState()
}

/** What can be done without a session: authenticate. */
interface UnauthorizedContext {
    fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, listener: TokenValidationListener)
}
