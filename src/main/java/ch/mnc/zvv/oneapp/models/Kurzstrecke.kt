/*
 * Holds one didokFrom value and a list of didokTos values as plain ints in an Android Parcel. The
 * list length is written before its elements, so the creator knows how many to read back.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class Kurzstrecke(
	val didokFrom: Int,
	val didokTos: List<Int>
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Kurzstrecke> = object : Parcelable.Creator<Kurzstrecke> {
			override fun createFromParcel(parcel: Parcel): Kurzstrecke {
				val didokFrom = parcel.readInt()
				val didokTos: MutableList<Int> = ArrayList()
				val listSize: Int = parcel.readInt()
				var i = 0
				// Reads exactly listSize ints, in the order writeToParcel wrote them. A count of
				// zero gives an empty list.
				while (i != listSize) {
					didokTos.add(parcel.readInt())
					++i
				}
				return Kurzstrecke(didokFrom, didokTos)
			}

			override fun newArray(size: Int): Array<Kurzstrecke?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(didokFrom)
		dest.writeInt(didokTos.size)
		for (element in didokTos) {
			dest.writeInt(element)
		}
	}
}
