/*
 * Holds a map area as two corner points, turns it into a LatLngBounds for the map, and carries it
 * through a Parcel as four doubles.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * A map area from its south-west (minimum) and north-east (maximum) corners.
 */
data class MapInfoBoudingBox(
    val minLat: Double,
    val minLon: Double,
    val maxLat: Double,
    val maxLon: Double,
) : Parcelable {

    /**
     * Builds a new LatLngBounds on each read, and LatLngBounds throws when minLat is greater than
     * maxLat.
     */
    val bounds: LatLngBounds
        get() = LatLngBounds(LatLng(minLat, minLon), LatLng(maxLat, maxLon))

    override fun describeContents() = 0

    /**
     * Writes the corners in constructor order, and createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(minLat)
        dest.writeDouble(minLon)
        dest.writeDouble(maxLat)
        dest.writeDouble(maxLon)
    }

    companion object CREATOR : Parcelable.Creator<MapInfoBoudingBox> {
        override fun createFromParcel(parcel: Parcel): MapInfoBoudingBox =
            MapInfoBoudingBox(parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<MapInfoBoudingBox?> = arrayOfNulls(size)
    }
}
