package com.zalririx.sdk.api.services.tracking.domain

/** Identifies a transport community, e.g. "CH-zvv". */
interface CommunityId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): CommunityId = CommunityIdRest(value)
    }
}
