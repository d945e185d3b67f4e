/*
 * Carries a base map's id and opening area across a Parcel. It writes the id first, then a 0/1
 * flag, then the box only when it is present, and the creator reads them back in that same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A base map of the map service, with the area the map opens on.
 */
data class BaseMap(
    val id: String?,
    @SerializedName("InitialBoundingBox") val initialBoundingBox: MapInfoBoudingBox?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // The flag tells createFromParcel whether to read a box at all; 0 means the box was null
        // and nothing follows.
        dest.writeInt(if (initialBoundingBox == null) 0 else 1)
        initialBoundingBox?.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BaseMap> {
        override fun createFromParcel(parcel: Parcel): BaseMap = BaseMap(
            parcel.readString(),
            if (parcel.readInt() == 0) null else MapInfoBoudingBox.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<BaseMap?> = arrayOfNulls(size)
    }
}
