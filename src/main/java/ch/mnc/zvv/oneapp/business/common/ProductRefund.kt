/*
 * Models a product picked for refund as a sealed, parcelable hierarchy: subscriptions wrapping a
 * Leistung or a Ticket, multicards and single tickets. Each subclass decides `refundable` in its
 * own way. Each subclass parcels only the model it wraps, and its CREATOR rebuilds the wrapper
 * from that model's own creator. Subscriptions are always seen through a Leistung, so that
 * refundability and callers work on one shape whichever model came in.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.DurationUnit
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Product
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import kotlinx.parcelize.parcelableCreator

sealed class ProductRefund(val product: Product) : Parcelable {
    /**
     * Whether a refund may be offered for this product; each subclass computes it from its own
     * model.
     */
    abstract val refundable: Boolean

    /**
     * Base for subscriptions, whose refundability is read from the Leistung view rather than from
     * the wrapped product.
     */
    sealed class Abo(val abo: Product) : ProductRefund(abo) {
        abstract val asLeistung: Leistung
        /** The subscription refunded (its Leistung). */
        val subscription: Leistung get() = asLeistung
        /**
         * A subscription is refundable only if its Leistung allows it and is not a third-party
         * one. The Leistung built by AboTicket passes refundable = true and isThirdParty = false.
         */
        override val refundable
            get() = asLeistung.refundable && !asLeistung.isThirdParty

    }

    /**
     * Here the Leistung view is the wrapped Leistung itself.
     */
    class AboLeistung(val leistung: Leistung) : Abo(leistung) {
        override val asLeistung = leistung

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the Leistung is written. createFromParcel reads it back with the Leistung
            // creator, so both sides must keep the same single-object layout.
            leistung.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<AboLeistung> {
            override fun createFromParcel(parcel: Parcel) = AboLeistung(parcelableCreator<Leistung>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<AboLeistung>(size)
        }
    }

    /**
     * Its Leistung view is built once at construction. Missing validity times and product number
     * become 0, missing references become an empty string, and a missing duration unit becomes
     * MONTH.
     */
    class AboTicket(val ticket: Ticket) : Abo(ticket) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the ticket is parceled. asLeistung is not stored and is rebuilt from the ticket
            // when createFromParcel constructs a new AboTicket.
            ticket.writeToParcel(dest, flags)
        }

        // the ticket is mapped to a Leistung so both subscription kinds are handled alike
        override val asLeistung = Leistung(
                name = "",
                customerValidFromTime = ticket.validFrom ?: 0,
                customerValidUntilTime = ticket.validUntil ?: 0,
                lastValidTime = ticket.validUntil ?: 0,
                renewable = true,
                refundable = true,
                eSavRefundable = true,
                isKnownAbo = true,
                descriptionLines = ticket.descriptionLines.map { it.text },
                durationUnit = ticket.durationUnit?.let { DurationUnit.fromSerializedName(it) } ?: DurationUnit.MONTH,
                klass = ticket.klass,
                productNumber = ticket.productNumber ?: 0,
                reference = ticket.leistungReference ?: "",

                leistungsId = ticket.leistungId ?: "",
                sellDate = null,
                isThirdParty = false,
                type = ticket.type,
                carrierMedium = ticket.carrierMedium
        )

        companion object CREATOR : Parcelable.Creator<AboTicket> {
            override fun createFromParcel(parcel: Parcel) = AboTicket(parcelableCreator<Ticket>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<AboTicket>(size)
        }
    }

    class SimpleMulticard(val multicard: Multicard) : ProductRefund(multicard) {
        /**
         * A multicard counts as refundable with no further check.
         */
        override val refundable = true

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            multicard.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<SimpleMulticard> {
            override fun createFromParcel(parcel: Parcel) = SimpleMulticard(parcelableCreator<Multicard>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<SimpleMulticard>(size)
        }
    }

    class SimpleTicket(val ticket: Ticket) : ProductRefund(ticket) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            ticket.writeToParcel(dest, flags)
        }

        /**
         * Only a ticket whose validity has not started yet (ValidInFuture) is refundable; every
         * other state gives false. Being a getter, it reads the ticket's state on each access.
         */
        override val refundable get() = ticket.validityState == ValidityState.ValidInFuture

        companion object CREATOR : Parcelable.Creator<SimpleTicket> {
            override fun createFromParcel(parcel: Parcel) = SimpleTicket(parcelableCreator<Ticket>().createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<SimpleTicket>(size)
        }
    }

    companion object
}
