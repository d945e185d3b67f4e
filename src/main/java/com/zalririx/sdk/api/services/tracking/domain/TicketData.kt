/*
 * TicketData is a sealed marker, and the concrete kinds are the five interfaces below it, which
 * callers choose between by type check. The image, NovaDV and Uic918_3 kinds also carry the
 * holder's UserData and the check-in station name.
 */
package com.zalririx.sdk.api.services.tracking.domain

/** The control data of a ticket, by kind. */
sealed interface TicketData {
    /** The holder printed on a ticket. */
    interface UserData {
        /**
         * All holder fields are nullable, so a ticket may have no name or birth date.
         */
        fun firstName(): String?
        fun lastName(): String?
        fun dateOfBirth(): String?
    }
}

interface ImageTicketData : TicketData {
    fun userData(): TicketData.UserData
    fun checkInStationName(): String?
    fun data(): String
    fun mimeType(): String
}

interface NovaDVTicketData : TicketData {
    fun userData(): TicketData.UserData
    fun checkInStationName(): String?
    fun fqCode(): String
    fun novaTicketId(): String?
    fun data(): String
}

interface NovaTicketData : TicketData {
    fun data(): String?
}

interface StringCodeTicketData : TicketData {
    fun shortCode(): String?
    fun rows(): List<String>?
}

interface Uic918_3TicketData : TicketData {
    fun userData(): TicketData.UserData
    fun checkInStationName(): String?
    fun data(): String
}
