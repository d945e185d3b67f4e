/*
 * Keeps OAuthScope entries in insertion order and skips an instance that is already present.
 * OAuthScope does not override equals, so two separate objects with the same value are both kept.
 * The no-argument constructor adds the three shared scopes, and toString joins them through
 * ApiUtils.
 */
package ch.sbb.swisspass.mobile

class ScopeSet {
    val scopes: java.util.ArrayList<OAuthScope> = ArrayList()

    constructor() {
        this.addScope(OAuthScope.CUSTOMER)
        this.addScope(OAuthScope.OPENID)
        this.addScope(OAuthScope.OFFLINE_ACCESS)
    }

    constructor(scopes: ArrayList<OAuthScope>) {
        scopes.iterator().forEach { addScope(it) }
    }

    fun addScope(scopeValue: OAuthScope) {
        if (!scopes.contains(scopeValue)) {
            scopes.add(scopeValue)
        }
    }

    override fun toString(): String {
        return ApiUtils.joinScopes(this)
    }
}
