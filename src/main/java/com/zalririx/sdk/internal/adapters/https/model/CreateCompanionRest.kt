/*
 * Request bodies for creating a companion; as sealed subtypes, kotlinx.serialization encodes them
 * polymorphically, tagging each JSON object with its subtype's serial name.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed interface CreateCompanionRest {
    /**
     * Only Human carries a nullable field, so dateOfBirth may be omitted.
     */
    @Serializable
    @SerialName("human")
    data class Human(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String?
    ) : CreateCompanionRest

    @Serializable
    @SerialName("bike")
    data class Bike(
        val displayName: String
    ) : CreateCompanionRest

    @Serializable
    @SerialName("dog")
    data class Dog(
        val displayName: String
    ) : CreateCompanionRest
}
