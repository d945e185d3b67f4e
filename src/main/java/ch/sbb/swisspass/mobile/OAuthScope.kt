/*
 * Wraps one OAuth scope string, with shared instances for customer, openid and offline_access.
 */
package ch.sbb.swisspass.mobile

class OAuthScope(val value: String) {
    companion object {
        val CUSTOMER = OAuthScope("customer")
        val OPENID = OAuthScope("openid")
        val OFFLINE_ACCESS = OAuthScope("offline_access")
    }
}
