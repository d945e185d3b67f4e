/*
 * Describes one kind of one-time companion, and only displayDescription may be null.
 */
package com.zalririx.sdk.api.domains.region

data class SupportedOneTimeCompanionConfiguration(
    val type: String,
    val maximumCompanions: Int,
    val externalType: String,
    val displayName: String,
    val displayDescription: String?,
)
