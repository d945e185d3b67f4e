/*
 * Serializable implementation of AdditionalInfo.StringCode that holds a single short code.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the type name "stringCode" when serialized polymorphically.
 */
@Serializable
@SerialName("stringCode")
internal data class StringCode(
    override val shortCode: String,
) : AdditionalInfo.StringCode
