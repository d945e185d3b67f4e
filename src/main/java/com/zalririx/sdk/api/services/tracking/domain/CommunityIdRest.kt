package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.Serializable

/** Serializes as the bare id string. */
@Serializable
@JvmInline
value class CommunityIdRest(val value: String) : CommunityId {
    override fun value(): String = value
}
