package com.zalririx.sdk.api.domains.journey.v3

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller

/** A journey of the history: check-in, checkout, legs, passes and what it cost. */
interface JourneyV3 {
    val id: String
    val userId: String?
    val trackerId: String?
    val supportPartnerId: String?
    val checkin: JourneyCheckin
    val checkout: JourneyCheckout
    val legs: List<JourneyLeg>
    val clientOptions: List<String>
    val community: JourneyV3Community
    val ticketOptions: TicketSettings
    val userFeedback: UserFeedbackRest?
    val paymentProfile: JourneyPaymentProfile?
    val passes: List<Pass>
    val zones: List<Zone>
    val companions: List<Traveller>

    fun getPriceInfo(): JourneyPricing

    interface Zone {
        val id: String
        val name: String
    }

    /** A pass the journey was priced with; the type tag names its kind. */
    sealed interface Pass {
        val classLevel: ClassLevel
        val type: String

        interface SwissPass : Pass {
            val ckmNumber: String
        }

        interface HalfFare : Pass

        interface Zones : Pass {
            val tariffId: String
            val tariffName: String
            val zones: List<Zone>
        }

        interface VvvCard : Pass {
            val zones: List<Zone>
            val isMaximo: Boolean
            val userImageId: String?
        }

        interface Tariff : Pass {
            val tariffId: String
            val tariffName: String
        }

        interface Generic : Pass {
            val metaId: String
            val displayName: String
        }
    }
}

/** What a journey cost: list price, price before reductions, final price and the tickets sold. */
interface JourneyPricing {
    val currency: String?
    val finalPrice: Money?
    val price: Money?
    val rawPrice: Money?
    val tickets: List<SoldTicket>
}
