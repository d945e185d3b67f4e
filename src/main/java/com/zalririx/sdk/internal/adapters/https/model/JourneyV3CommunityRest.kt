/*
 * Serializable wire model holding a journey community's id and name, read through
 * JourneyV3Community.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyV3Community
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyV3CommunityRest(
    override val id: String,
    override val name: String,
) : JourneyV3Community
