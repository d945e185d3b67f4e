package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/** One row of a check-in journey: the station a leg starts at, its time, and whether it is walked. */
data class CicoJourneyLeg(
    val stationName: String?,
    val time: String?,
    val pedestrian: Boolean,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(stationName)
        dest.writeString(time)
        dest.writeInt(if (pedestrian) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CicoJourneyLeg> = object : Parcelable.Creator<CicoJourneyLeg> {
            override fun createFromParcel(parcel: Parcel): CicoJourneyLeg =
                CicoJourneyLeg(parcel.readString(), parcel.readString(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CicoJourneyLeg?> = arrayOfNulls(size)
        }
    }
}
