package com.zalririx.sdk.api.domains.journey

import com.zalririx.sdk.api.domains.Money
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A ticket that was sold for a journey, with its price. */
@Serializable
data class SoldTicket(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String? = null,
    @SerialName("price") val price: Money? = null,
)

/** The user's rating of a journey and an optional comment. */
@Serializable
data class UserFeedbackRest(
    @SerialName("rating") val rating: Int? = null,
    @SerialName("comment") val comment: String? = null,
)
