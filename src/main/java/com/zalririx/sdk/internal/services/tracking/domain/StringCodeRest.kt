/*
 * Serializable TravelToken.StringCode that carries its whole payload as one data string.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Tagged with the "stringCode" type name and annotated to use tokenType as the class discriminator
 * key.
 */
@Serializable
@SerialName("stringCode")
@JsonClassDiscriminator("tokenType")
internal data class StringCodeRest(
    override val data: String
) : TravelToken.StringCode
