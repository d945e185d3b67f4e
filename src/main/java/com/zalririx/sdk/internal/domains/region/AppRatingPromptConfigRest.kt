/*
 * Holds the decoded rating-prompt settings: whether to show the prompt, and how many journeys must
 * pass first.
 */
package com.zalririx.sdk.internal.domains.region

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AppRatingPromptConfigRest(
    @SerialName("showAppRatingPrompt")
    val showAppRatingPrompt: Boolean,
    @SerialName("requiredNumberOfJourneys")
    val requiredNumberOfJourneys: Int,
)
