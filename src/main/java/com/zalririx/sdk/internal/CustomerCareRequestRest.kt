package com.zalririx.sdk.internal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A request sent to customer care: a forgotten checkout, a message or a report.
 */
@Serializable
internal sealed class CustomerCareRequestRest

/**
 * A free-text message to customer care about a journey.
 */
@Serializable
@SerialName("message")
internal data class CustomerCareMessageRest(
    val journeyId: String? = null,
    val email: String,
    val message: String,
    val partnerData: Map<String, String>,
) : CustomerCareRequestRest()

/**
 * A problem report about a journey.
 */
@Serializable
@SerialName("report")
internal data class CustomerCareReportRest(
    val journeyId: String,
    val email: String,
    val reason: String,
    val comment: String? = null,
    val partnerData: Map<String, String>,
) : CustomerCareRequestRest()
