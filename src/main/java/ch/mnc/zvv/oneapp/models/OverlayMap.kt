package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A tile layer drawn over the map (tariff zones, line network). url is a tile template with {x},
 * {y} and {z}; the layer shows between minZoomlevel and maxZoomlevel, both inclusive, when set.
 */
data class OverlayMap(
    val id: String?,
    val url: String?,
    val minZoomlevel: Int?,
    val maxZoomlevel: Int?,
    val transparency: Float = 0f,
) : Parcelable {

    fun shouldShowOverlay(zoom: Int): Boolean =
        (minZoomlevel == null || zoom >= minZoomlevel) && (maxZoomlevel == null || zoom <= maxZoomlevel)

    fun getURL(x: Int, y: Int, z: Int): String =
        (url ?: "").replace("{x}", x.toString()).replace("{y}", y.toString()).replace("{z}", z.toString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeValue(minZoomlevel)
        dest.writeValue(maxZoomlevel)
        dest.writeFloat(transparency)
    }

    companion object CREATOR : Parcelable.Creator<OverlayMap> {
        override fun createFromParcel(parcel: Parcel): OverlayMap = OverlayMap(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readValue(Int::class.java.classLoader) as Int?,
            parcel.readFloat(),
        )

        override fun newArray(size: Int): Array<OverlayMap?> = arrayOfNulls(size)
    }
}
