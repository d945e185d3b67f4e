/*
 * Pairs a name with a list of didoks. It parcels them as the name string, then the list size, then
 * each int, which is the order the creator reads them back.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class Lokalnetz(
	val name: String,
	val didoks: List<Int>
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Lokalnetz> = object : Parcelable.Creator<Lokalnetz> {
			override fun createFromParcel(parcel: Parcel): Lokalnetz {
				// Because of the non-null assertion, a null string at this position throws
				// NullPointerException instead of producing a Lokalnetz.
				val name = parcel.readString()!!
				val didoks: MutableList<Int> = ArrayList()
				val listSize: Int = parcel.readInt()
				var i = 0
				while (i != listSize) {
					didoks.add(parcel.readInt())
					++i
				}
				return Lokalnetz(name, didoks)
			}

			override fun newArray(size: Int): Array<Lokalnetz?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeInt(didoks.size)
		for (didok in didoks) {
			dest.writeInt(didok)
		}
	}
}
