/*
 * Serializable implementation of AdditionalInfo.Sncb holding a ticket number plus short and long
 * SMS codes.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Uses the type name "sncb" when serialized polymorphically.
 */
@Serializable
@SerialName("sncb")
internal data class Sncb(
    override val ticketNumber: String,
    override val shortSmsCode: String,
    override val longSmsCode: String,
) : AdditionalInfo.Sncb
