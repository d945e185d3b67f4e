/*
 * Holds one checked-in trip as a journey id, origin and destination names, and two
 * epoch-millisecond times. It derives display text from them on every read: hours through
 * DateUtils2, and names with break opportunities through StringUtils. As a Parcelable, it relies
 * on writeToParcel and CREATOR using the same field order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.StringUtils

data class CicoHistory(
    val journeyId: String,
    private val origin: String,
    private val destination: String,
    val originTime: Long,
    val destinationTime: Long
) : Parcelable {

    val originHour: String
        get() = DateUtils2.formatUserHour(originTime)

    val destinationHour: String
        get() = DateUtils2.formatUserHour(destinationTime)

    val org: String
        get() = StringUtils.insertBreakOpportunities(origin)

    val dst: String
        get() = StringUtils.insertBreakOpportunities(destination)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(journeyId)
        dest.writeString(origin)
        dest.writeString(destination)
        dest.writeLong(originTime)
        dest.writeLong(destinationTime)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CicoHistory> {

            override fun createFromParcel(parcel: Parcel): CicoHistory {
                // Reads the fields back in exactly the order writeToParcel wrote them: three
                // strings, then two longs. The !! throws if a string was written as null.
                return CicoHistory(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<CicoHistory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
