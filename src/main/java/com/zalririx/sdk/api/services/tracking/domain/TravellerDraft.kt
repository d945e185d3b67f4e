/*
 * Models a traveller as a closed set of serializable variants; kotlinx.serialization records each
 * variant's SerialName as the discriminator so decoding restores the matching subclass.
 */
package com.zalririx.sdk.api.services.tracking.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class TravellerDraft {
    /**
     * User carries no fields, so it encodes as its discriminator alone.
     */
    @Serializable
    @SerialName("user")
    data object User : TravellerDraft()

    @Serializable
    @SerialName("human")
    data class Human(val id: String) : TravellerDraft()

    @Serializable
    @SerialName("bike")
    data class Bike(val id: String) : TravellerDraft()

    @Serializable
    @SerialName("dog")
    data class Dog(val id: String) : TravellerDraft()

    /**
     * Unlike the id-keyed variants, OneTime is identified by an externalType string.
     */
    @Serializable
    @SerialName("oneTime")
    data class OneTime(val externalType: String) : TravellerDraft()
}
