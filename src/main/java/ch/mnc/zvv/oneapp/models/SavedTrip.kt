/*
 * Keeps a saved TripResponse.Trip with its ctxRecon, a departure time fixed when it is saved, and
 * an optional via list and hafasSubscriptionId, and makes it Parcelable. The secondary
 * constructors take the departure time from the trip's first non-walk leg.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.StringUtils

class SavedTrip(
    val ctxRecon: String,
    val initialDepartingTime: Long,
    val trip: TripResponse.Trip,
    val viaList: String? = null,
    val hafasSubscriptionId: String? = null
) : Parcelable {

    /**
     * Throws if that leg's origin has no dateTime. The next constructor differs only in taking
     * ctxRecon from the caller.
     */
    constructor(trip: TripResponse.Trip, viaList: String? = null, hafasSubscriptionId: String? = null) : this(trip.ctxRecon, trip.firstNonWalkLeg.origin.dateTime!!, trip, viaList, hafasSubscriptionId)

    constructor(ctxRecon: String, trip: TripResponse.Trip, viaList: String? = null, hafasSubscriptionId: String? = null) : this(ctxRecon, trip.firstNonWalkLeg.origin.dateTime!!, trip, viaList, hafasSubscriptionId)

    /**
     * Checks the last leg's destination time against now. With no legs or no time this falls back
     * to 0, so the trip counts as over.
     */
    fun isOver() = (trip.legs.lastOrNull()?.destination?.dateTime ?: 0L) < DateUtils2.createCalendar().timeInMillis

    /**
     * substring(0..6) is an inclusive range, so the prefix is the first seven characters of the
     * sha1Hex result.
     */
    override fun toString() =
        "${StringUtils.sha1Hex(ctxRecon).substring(0..6)}: $trip"

    override fun describeContents() = 0

    /**
     * Field order must match createFromParcel exactly, because a Parcel is read back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ctxRecon)
        dest.writeLong(initialDepartingTime)
        trip.writeToParcel(dest, flags)
        dest.writeString(viaList)
        dest.writeString(hafasSubscriptionId)
    }

    companion object CREATOR : Parcelable.Creator<SavedTrip> {
        override fun createFromParcel(parcel: Parcel): SavedTrip = SavedTrip(
            parcel.readString()!!,
            parcel.readLong(),
            parcelableCreator<TripResponse.Trip>().createFromParcel(parcel),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SavedTrip?> = arrayOfNulls(size)
    }
}
