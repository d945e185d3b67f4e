/*
 * Holds an origin and destination pair of Stop values, with an optional favourite timestamp and a
 * last-used time, and writes it to and reads it from an Android Parcel by hand. The secondary
 * constructor derives the key from the two stops' coordinates and fills in the defaults. The
 * Creator reads fields back in exactly the order writeToParcel writes them.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createCalendar

data class Connection(
    val key : String,
    val idOrigin: String,
    val origin: Stop,
    val idDestination: String,
    val destination: Stop,
    var favoriteAt: Long?,
    val lastUsed: Long
) : Parcelable {
    /**
     * The key joins origin latitude, origin longitude, destination latitude and destination
     * longitude with "~", so 47.37/8.54 to 47.5/8.72 gives "47.37~8.54~47.5~8.72". Equal
     * coordinates give equal keys whatever the ids, and reversing the direction gives a different
     * key.
     */
    constructor(
        idOrigin: String,
        origin: Stop,
        idDestination: String,
        destination: Stop,
        favoriteAt: Long? = null,
        lastUsed: Long = createCalendar().timeInMillis)
            :
            this(
                key = origin.latitude.toString() + "~" + origin.longitude.toString() + "~" + destination.latitude.toString() + "~" + destination.longitude.toString(),
                idOrigin,
                 origin,
                idDestination,
                destination,
                favoriteAt,
                lastUsed)

    fun isWithCurrentLocation(): Boolean {
        return origin.isCurrentLocation || destination.isCurrentLocation
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field for field. Stops are written inline by
     * their own writeToParcel, so the read side calls Stop's creator directly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.key)
        dest.writeString(this.idOrigin)
        origin.writeToParcel(dest,flags)
        dest.writeString(this.idDestination)
        destination.writeToParcel(dest, flags)
        // The local copy of the var lets the null check smart-cast it.
        val favoriteAt = this.favoriteAt
        // Flag 0 marks null, and flag 1 is followed by the long.
        if (favoriteAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(favoriteAt)
        }
        dest.writeLong(lastUsed)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Connection> = Creator()
    }

    class Creator : Parcelable.Creator<Connection> {
        override fun createFromParcel(source: Parcel): Connection {
            val key = source.readString()!!
            val idOrigin = source.readString()!!
            val origin = parcelableCreator<Stop>().createFromParcel(source)
            val idDestination = source.readString()!!
            val destination = parcelableCreator<Stop>().createFromParcel(source)
            // Any nonzero flag reads the long.
            val favoriteAt: Long? = source.readInt().let { if (it == 0) null else source.readLong() }
            val lastUsed = source.readLong()
            // The primary constructor keeps the parceled key rather than recomputing it.
            return Connection(key,idOrigin, origin, idDestination, destination,favoriteAt,lastUsed)
        }

        override fun newArray(size: Int): Array<Connection?> {
            return arrayOfNulls(size)
        }
    }
}
