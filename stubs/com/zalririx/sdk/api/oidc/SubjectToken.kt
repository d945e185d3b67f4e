// Stand-in for the check-in SDK's OpenID Connect types (package com.zalririx.sdk.api.oidc), which no
// registry serves: only the members the app's code calls or implements.
package com.zalririx.sdk.api.oidc

/** The identity provider the subject token comes from. */
data class IdPHint(val value: String)

/** A token of the app's identity provider, exchanged for an SDK session. */
data class SubjectToken(val value: String, val type: Type, val idpHint: IdPHint?) {
    enum class Type {
        ID_TOKEN,
        ACCESS_TOKEN,
    }
}

/** When the exchanged token runs out. */
data class TokenExpiry(val epochMillis: Long)

/** Told how the exchange of a subject token goes. */
interface TokenValidationListener {
    fun onValidating(subjectToken: SubjectToken)
    fun onSuccess(expirationTime: TokenExpiry)
    fun onFailure(error: OpenIdConnectAuthError)
}
