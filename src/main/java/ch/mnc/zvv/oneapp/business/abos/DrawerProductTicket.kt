/*
 * Adapts a Ticket into a DrawerProduct so the drawer can show it. It takes its fields and validity
 * state straight from the Ticket. writeToParcel writes the Ticket and then the renewed flag, and
 * the Parcel constructor reads them back in that order.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.ServiceType
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState

class DrawerProductTicket(ticket: Ticket, renewedByAnotherAbo: Boolean) : DrawerProduct (ticket, renewedByAnotherAbo) {
    val ticket = ticket

    override val type = ticket.type
    override val isBonusFlex = false
    override val displayableZones = ticket.zones
    /**
     * A ticket counts as refunded exactly when it has a savDate.
     */
    override val refunded = ticket.savDate != null
    override val refundedDate = ticket.savDate
    override val descriptionLines = ticket.descriptionLines
    override val savDescriptionLines = ticket.savDescriptionLines

    /**
     * Unlike the Leistung variant, this checks no renewable flag. Only ServiceType.ABO tickets
     * qualify, and then only if they are not valid in the future, are not renewed by another abo,
     * and either expire within daysDisplayDelay days or are already invalid.
     */
    override fun isRenewAvailable(daysDisplayDelay: Int): Boolean {
        return type == ServiceType.ABO
                && validity != ValidityState.ValidInFuture
                && !renewedByAnotherAbo
                && (ticket.willBeExpiredIn(daysDisplayDelay) || validity.isInvalid())
    }

    override fun willBeExpiredIn(days: Int): Boolean {
        return ticket.willBeExpiredIn(days)
    }

    /**
     * Tickets provide no name, so this is always null.
     */
    override val name = null

    override val validFromFormatted = ticket.validFromFormatted ?: ""
    override val validUntilFormatted = ticket.validUntilFormatted ?: ""


    /**
     * Reads in the order writeToParcel writes. A missing or null flag becomes false.
     */
    constructor(parcel: Parcel) : this(
        ticketFromParcel(parcel),
        parcel.readValue(Boolean::class.java.classLoader) as Boolean? ?: false
    ) {
    }

    override val validity = ticket.validityState

    /**
     * Writes in the order the Parcel constructor reads; swapping these two writes breaks reading.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeParcelable(ticket, flag)
        parcel.writeValue(renewedByAnotherAbo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        // The typed readParcelable overload only exists from API 33 on
        private fun ticketFromParcel(parcel: Parcel): Ticket {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                parcel.readParcelable(Ticket::class.java.classLoader) as Ticket
            } else {
                parcel.readParcelable(Ticket::class.java.classLoader, Ticket::class.java) as Ticket
            }
        }
        @JvmField val CREATOR = object : Parcelable.Creator<DrawerProductTicket> {
            override fun createFromParcel(parcel: Parcel): DrawerProductTicket {
                return DrawerProductTicket(parcel)
            }

            override fun newArray(size: Int): Array<DrawerProductTicket?> {
                return arrayOfNulls(size)
            }
        }
    }
}
