/*
 * Holds overlay and base map lists that Gson parses from "OverlayMap" and "BaseMap", and finds an
 * initial bounding box among the base maps. Parceling writes each list as a count followed by its
 * elements, overlays first, and the creator must read them in that same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MapInfo(
    @SerializedName("OverlayMap") val overlayMap: ArrayList<OverlayMap>,
    @SerializedName("BaseMap") private val baseMap: ArrayList<BaseMap>
) : Parcelable {
    /**
     * Returns the first non-null initial bounding box found within the BaseMap list.
     */
    fun getInitialBoundingBox(): MapInfoBoudingBox? {
        // The return inside the forEach lambda is non-local, so it leaves getInitialBoundingBox at
        // the first box found. An empty list, or one with no boxes, falls through to null.
        baseMap.forEach { baseMap ->
            baseMap.initialBoundingBox?.let {
                return it
            }
        }
        return null
    }

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MapInfo> = object : Parcelable.Creator<MapInfo> {
			override fun createFromParcel(parcel: Parcel): MapInfo {
				return MapInfo(
					overlayMap =
						let {
							val overlayMapSize: Int = parcel.readInt()
							arrayListOf<OverlayMap>().also { list ->
								for (i in 0 until overlayMapSize) {
									list.add(OverlayMap.CREATOR.createFromParcel(parcel))
								}
							}
						},
					baseMap =
						let {
							// This count is only read correctly once every overlay entry has been
							// consumed.
							val baseMapSize: Int = parcel.readInt()
							arrayListOf<BaseMap>().also { list ->
								for (i in 0 until baseMapSize) {
									list.add(BaseMap.CREATOR.createFromParcel(parcel))
								}
							}
						}
				)
			}

			override fun newArray(size: Int): Array<MapInfo?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		val overlayMapSize: Int = overlayMap.size
		dest.writeInt(overlayMapSize)
		for (element in overlayMap) {
			element.writeToParcel(dest, flags)
		}
		val baseMapSize: Int = baseMap.size
		dest.writeInt(baseMapSize)
		for (element in baseMap) {
			element.writeToParcel(dest, flags)
		}
	}
}
