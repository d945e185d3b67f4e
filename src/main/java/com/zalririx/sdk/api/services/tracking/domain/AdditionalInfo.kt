package com.zalririx.sdk.api.services.tracking.domain

/** Operator data that comes with a travel authorisation, by type tag. */
sealed interface AdditionalInfo {
    interface Nova : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
    }

    interface NovaPt : AdditionalInfo {
        val fqCode: String
        val novaTicketId: String
    }

    interface StringCode : AdditionalInfo {
        val shortCode: String
    }

    interface Sncb : AdditionalInfo {
        val ticketNumber: String
        val shortSmsCode: String
        val longSmsCode: String
    }

    /** No additional information on the ticket. */
    interface Empty : AdditionalInfo
}
