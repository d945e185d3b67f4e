/*
 * Wraps a nullable list of HafasLine, which Gson fills from the JSON key "Line". It writes the
 * list to a Parcel as a 0/1 presence flag, then the count, then each element.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LineList(
    @SerializedName("Line") val lines: List<HafasLine>?
) : Parcelable {
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LineList> = object : Parcelable.Creator<LineList> {
			override fun createFromParcel(parcel: Parcel): LineList {
				return LineList(
					lines =
						if (0 == parcel.readInt())
							null
						else {
							val linesSize: Int = parcel.readInt()
							MutableList<HafasLine>(linesSize) { _ ->
								parcelableCreator<HafasLine>().createFromParcel(parcel)
							}
						}
				)
			}

			override fun newArray(size: Int): Array<LineList?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// The null check below works on this local copy, so the else branch can use lines as
		// non-null.
		val lines = lines
		if (null == lines) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			val linesSize: Int = lines.size
			dest.writeInt(linesSize)
			for (element in lines) {
				element.writeToParcel(dest, flags)
			}
		}
	}
}
