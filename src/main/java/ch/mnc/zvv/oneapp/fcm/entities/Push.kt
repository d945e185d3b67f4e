/*
 * Models push notification payloads as a sealed set of data classes, each made Parcelable by hand.
 * Every class writes its fields to a Parcel in declaration order, and its CREATOR reads them back
 * in the same order, because a Parcel holds no field names and any reordering on one side shifts
 * every later read. Fields typed as non-null String are read back with !!, so a null in that slot
 * throws. Only CommuterRoutePush also turns its time strings into epoch milliseconds.
 */
package ch.mnc.zvv.oneapp.fcm.entities

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.zurichTimeZone
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

sealed interface Push : Parcelable {

    data class CommuterRoutePush(
        val title: String?,
        val message: String,
        val origin: String?,
        val destination: String?,
        val originTime: String?,
        val destinationTime: String?,
        val originId: Int?,
        val destinationId: Int?,
    ): Push {

        /**
         * Reads the text as a local date-time with exactly one fraction-of-second digit, places it
         * in the Zurich zone and returns epoch milliseconds; a null input gives null through the
         * safe call.
         */
        private fun parseDate(date: String?) =
            date?.run {
                try {
                    LocalDateTime.parse(
                        this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.S")
                    ).atZone(zurichTimeZone.toZoneId()).toInstant().toEpochMilli()
                } catch (e: Exception) {
                    // Any exception, such as a string with two fraction digits or a wrong
                    // separator, becomes null instead of escaping.
                    null
                }
            }

        /**
         * Computed on every access from the stored strings, so they are not constructor properties
         * and take no part in equals, hashCode or the parcel.
         */
        val destinationDateTime: Long? get() = parseDate(destinationTime)
        val originDateTime: Long? get() = parseDate(originTime)

        /**
         * No file descriptors are written, so the contents mask is 0.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(message)
            writeString(origin)
            writeString(destination)
            writeString(originTime)
            writeString(destinationTime)
            // A nullable Int is encoded as a flag followed by the value: originId 7 writes 1 then
            // 7, while null writes only 0, and the creator mirrors this by reading a second int
            // only after a nonzero flag.
            if (originId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(originId)
            }
            if (destinationId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(destinationId)
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<CommuterRoutePush> = object : Parcelable.Creator<CommuterRoutePush> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    // Named arguments are evaluated in source order, so the reads follow the write
                    // order and originId's flag and value are consumed before destinationId's.
                    CommuterRoutePush(
                        title           = readString(),
                        message         = readString()!!,
                        origin          = readString(),
                        destination     = readString(),
                        originTime      = readString(),
                        destinationTime = readString(),
                        originId        = if (readInt() == 0) null else readInt(),
                        destinationId   = if (readInt() == 0) null else readInt(),
                    )
                }

                // Creates a typed array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<CommuterRoutePush>(size)
            }
        }
    }

    /**
     * Both strings are required, so if either was written as null, createFromParcel throws on the
     * !!.
     */
    data class KickbackPush(val message: String, val event: String): Push {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(message)
            writeString(event)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<KickbackPush> = object : Parcelable.Creator<KickbackPush> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    KickbackPush(
                        message = readString()!!,
                        event   = readString()!!,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<KickbackPush>(size)
            }
        }
    }

    /**
     * himId and lineId come back through !!, so after a round trip only title and body may be
     * null.
     */
    data class TrafficNotificationPush(
        val himId: String,
        val lineId: String,
        val title: String?,
        val body: String?,
    ): Push {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(himId)
            writeString(lineId)
            writeString(title)
            writeString(body)
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<TrafficNotificationPush> = object : Parcelable.Creator<TrafficNotificationPush> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    TrafficNotificationPush(
                        himId  = readString()!!,
                        lineId = readString()!!,
                        title  = readString(),
                        body   = readString(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<TrafficNotificationPush>(size)
            }
        }
    }
    
    /**
     * Every field is nullable, so any combination of nulls round-trips without throwing.
     */
    data class SavedTripPush(
        val subscriptionId: String?,
        val title: String?,
        val body: String?,
    ): Push {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(subscriptionId)
            writeString(title)
            writeString(body)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<SavedTripPush> = object : Parcelable.Creator<SavedTripPush> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    SavedTripPush(
                        subscriptionId   = readString(),
                        title            = readString(),
                        body             = readString(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<SavedTripPush>(size)
            }
        }
    }

    /**
     * Holds just a nullable title and body, written and read in that order.
     */
    data class DefaultPush(
        val title: String?,
        val body: String?,
    ): Push {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(title)
            writeString(body)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<DefaultPush> = object : Parcelable.Creator<DefaultPush> {
                override fun createFromParcel(parcel: Parcel) = with(parcel) {
                    DefaultPush(
                        title = readString(),
                        body  = readString(),
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<DefaultPush>(size)
            }
        }
    }
}
