/*
 * Holds one ticket decoded with kotlinx.serialization and exposes it through the Ticket interface;
 * each override returns its stored property unchanged. Both timestamps go through
 * InstantSerializer2, the pass list through PassInfoListSerializer, and ticketData is decoded
 * polymorphically, so its concrete type comes from the registered subtypes.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.PassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TicketData
import com.zalririx.sdk.internal.InstantSerializer2
import com.zalririx.sdk.internal.PassInfoListSerializer
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Only the three optional texts and requiresAdditionalCheck have defaults, so input may omit them;
 * every other field, including language at the end, must be present or decoding fails.
 */
@Serializable
data class TicketRest(
    val fareTypeDisplayName: String,
    val classLevel: ClassLevel,
    @Serializable(InstantSerializer2::class)
    val validFrom: Instant,
    @Serializable(InstantSerializer2::class)
    val validUntil: Instant,
    @Polymorphic
    val ticketData: TicketData,
    @Serializable(PassInfoListSerializer::class)
    val passes: List<PassInfo>,
    val validityDescription: String? = null,
    val validityDetails: String? = null,
    val description: String? = null,
    val requiresAdditionalCheck: Boolean = false,
    val language: String
) : Ticket {

    override fun fareTypeDisplayName(): String = fareTypeDisplayName

    override fun classLevel(): ClassLevel = classLevel

    override fun validFrom(): Instant = validFrom

    override fun validUntil(): Instant = validUntil

    override fun ticketData(): TicketData = ticketData

    override fun passes(): List<PassInfo> = passes

    /**
     * Null when the input had no validityDescription, and the same holds for the next two
     * accessors.
     */
    override fun validityDescription(): String? = validityDescription

    override fun validityDetails(): String? = validityDetails

    override fun description(): String? = description

    /**
     * False unless the input sets the flag.
     */
    override fun requiresAdditionalCheck(): Boolean = requiresAdditionalCheck

    override fun language(): String = language
}
