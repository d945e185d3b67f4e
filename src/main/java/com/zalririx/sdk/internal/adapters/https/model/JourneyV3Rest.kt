/*
 * Holds a journey as read from the HTTPS API and exposes it through the JourneyV3 domain
 * interface, with kotlinx.serialization filling the fields from JSON. Legs and passes are decoded
 * through LegSerializer and PassSerializer rather than the default serializers. Companions arrive
 * under the JSON key "companions" and are converted to domain travellers each time they are read.
 * Price-related fields are grouped into a JourneyPricing view on request, and the nested Pass
 * subclasses pair each serial name with a matching type string.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.TicketSettings
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.LegSerializer
import com.zalririx.sdk.internal.PassSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JourneyV3Rest(
    override val id: String,
    override val userId: String?,
    override val trackerId: String?,
    override val supportPartnerId: String?,
    override val checkin: JourneyCheckinRest,
    override val checkout: JourneyCheckoutRest,

    @Serializable(with = LegSerializer::class)
    override val legs: List<JourneyLeg>,

    override val clientOptions: List<String>,
    override val community: JourneyV3CommunityRest,
    val currency: String?,
    val price: Money?,
    val rawPrice: Money?,
    override val ticketOptions: TicketSettings,
    override val userFeedback: UserFeedbackRest?,
    private val finalPrice: Money?,
    override val paymentProfile: JourneyPaymentProfileRest?,
    @Serializable(with = PassSerializer::class)
    override val passes: List<JourneyV3.Pass>,
    val tickets: List<SoldTicket>,
    override val zones: List<Zone>,

    @SerialName("companions")
    val companionsRest: List<TravelCompanionRest>,
) : JourneyV3 {

    override val companions: List<Traveller>
        get() = companionsRest.mapNotNull { it.toDomain() }

    /**
     * Each call returns a new anonymous JourneyPricing that holds the values this journey has at
     * that moment; callers cannot change the journey through it.
     */
    override fun getPriceInfo(): JourneyPricing =
        object : JourneyPricing {
            override val currency: String? = this@JourneyV3Rest.currency
            // finalPrice is private on the class, so this view is the only way callers can read
            // it.
            override val finalPrice: Money? = this@JourneyV3Rest.finalPrice
            override val price: Money? = this@JourneyV3Rest.price
            override val rawPrice: Money? = this@JourneyV3Rest.rawPrice
            override val tickets: List<SoldTicket> = this@JourneyV3Rest.tickets
        }

    /**
     * Zone is a plain id and name pair and is reused by the Zones and VvvCard passes below.
     */
    @Serializable
    data class Zone(
        override val id: String,
        override val name: String,
    ) : JourneyV3.Zone

    sealed class Pass {
        abstract val classLevel: ClassLevel
        abstract val type: String

        /**
         * The only pass that carries a ckmNumber; it declares the domain interface before Pass(),
         * which has no effect on behaviour.
         */
        @Serializable
        @SerialName(SwissPass.TYPE)
        data class SwissPass(
            override val classLevel: ClassLevel,
            override val ckmNumber: String,
        ) : JourneyV3.Pass.SwissPass, Pass() {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "swissPass"
            }
        }

        @Serializable
        @SerialName(HalfFare.TYPE)
        data class HalfFare(override val classLevel: ClassLevel) : Pass(), JourneyV3.Pass.HalfFare {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "halfFare"
            }
        }

        /**
         * Combines a tariff (id and name) with the list of zones it covers.
         */
        @Serializable
        @SerialName(Zones.TYPE)
        data class Zones(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
            override val zones: List<Zone>,
        ) : Pass(), JourneyV3.Pass.Zones {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "zones"
            }
        }

        /**
         * userImageId is nullable, so a card can be decoded without an image reference; isMaximo
         * is kept as sent.
         */
        @Serializable
        @SerialName(VvvCard.TYPE)
        data class VvvCard(
            override val classLevel: ClassLevel,
            override val zones: List<Zone>,
            override val isMaximo: Boolean,
            override val userImageId: String?,
        ) : Pass(), JourneyV3.Pass.VvvCard {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "vvvCard"
            }
        }

        /**
         * Like Zones but without a zone list.
         */
        @Serializable
        @SerialName(Tariff.TYPE)
        data class Tariff(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
        ) : Pass(), JourneyV3.Pass.Tariff {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "tariff"
            }
        }

        /**
         * Identified only by metaId and displayName, with no tariff or zone data.
         */
        @Serializable
        @SerialName(Generic.TYPE)
        data class Generic(
            override val classLevel: ClassLevel,
            override val metaId: String,
            override val displayName: String,
        ) : Pass(), JourneyV3.Pass.Generic {
            override val type: String
                get() = TYPE

            companion object {
                const val TYPE = "generic"
            }
        }
    }
}
