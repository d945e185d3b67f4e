package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a forgotten checkout.
 *
 * @property journeyId The ID of the journey.
 * @property stationsToKeep The stations to keep.
 * @property email The email.
 * @property comment The comment (optional).
 * @property partnerData The partner data.
 */
@Serializable
@SerialName("forgottenCheckout")
internal data class ForgottenCheckoutRest(
    val journeyId: String,
    val stationsToKeep: List<String>,
    val email: String,
    val comment: String? = null,
    val partnerData: Map<String, String>,
) : CustomerCareRequestRest()
