/*
 * Wraps the map info list read from the "MapInfo" JSON field and makes it Parcelable.
 * writeToParcel writes the list size and then each entry, and CREATOR reads that count and
 * rebuilds each MapInfo in the same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataInfo(
    @SerializedName("MapInfo") val mapInfos: ArrayList<MapInfo>
) : Parcelable {

    /**
     * Returns the first non-null bounding box in list order, or null when the list is empty or no
     * entry has one.
     */
    fun getInitialBoundingBox(): MapInfoBoudingBox? {
        for (mapInfo in mapInfos) {
            val initialBoundingBox = mapInfo.getInitialBoundingBox()
            if (initialBoundingBox != null) {
                return initialBoundingBox
            }
        }
        return null
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        mapInfos.size.let { dest.writeInt(it) }
        mapInfos.forEach { it.writeToParcel(dest, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DataInfo> {
        override fun createFromParcel(parcel: Parcel): DataInfo {
            val count = parcel.readInt()
            return DataInfo(
                ArrayList<MapInfo>(count).apply {
                    repeat(count) { add(MapInfo.CREATOR.createFromParcel(parcel)) }
                }
            )
        }

        override fun newArray(size: Int): Array<DataInfo?> = arrayOfNulls(size)
    }
}
