/*
 * Stores a lat and lon pair and parcels it as two doubles, lat first. The creator reads them in
 * the same order, so changing the order on one side only would silently swap the coordinates.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class MapInfoCoordinate(
	val lat: Double,
	val lon: Double
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MapInfoCoordinate> = object : Parcelable.Creator<MapInfoCoordinate> {
			override fun createFromParcel(parcel: Parcel): MapInfoCoordinate {
				return MapInfoCoordinate(
					lat = parcel.readDouble(),
					lon = parcel.readDouble()
				)
			}

			override fun newArray(size: Int): Array<MapInfoCoordinate?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeDouble(lat)
		dest.writeDouble(lon)
	}
}
