/*
 * Instant holding a Long that toEpochMilli returns unchanged, with serialization delegated to
 * InstantSerializer2.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.InstantSerializer2
import kotlinx.serialization.Serializable

@Serializable(with = InstantSerializer2::class)
internal data class InstantRest(
    val value: Long
) : Instant {
    override fun toEpochMilli(): Long =
        value
}
