/*
 * Groups NovaOffer entries under a name, with a random UUID as id. It parcels them as the name,
 * the offer count, each offer, then the id. Equality and hashing use only the name, so sets and
 * maps treat two groups as one whenever their names match.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import java.util.UUID

data class LokalnetzOfferGroup(
	val name: String,
	var offers: List<NovaOffer> = mutableListOf(),
	val id: String = UUID.randomUUID().toString()
) : Parcelable {
	// Equality and hash code depend on the name only.
	override fun equals(other: Any?) = (other as? LokalnetzOfferGroup)?.name == name
	override fun hashCode(): Int {
		return name.hashCode()
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LokalnetzOfferGroup> =
			object : Parcelable.Creator<LokalnetzOfferGroup> {
				override fun createFromParcel(parcel: Parcel): LokalnetzOfferGroup {
					return LokalnetzOfferGroup(
						name = parcel.readString()!!,
						offers =
							let {
								val offersSize: Int = parcel.readInt()
								MutableList<NovaOffer>(offersSize) { _ ->
									NovaOffer.CREATOR.createFromParcel(parcel)
								}
							},
						id =
							let {
								// The id is read back rather than regenerated, so a group keeps
								// its original UUID across parceling.
								val _tmp: String = parcel.readString()!!
								_tmp
							}
					)
				}

				override fun newArray(size: Int): Array<LokalnetzOfferGroup?> {
					return arrayOfNulls(size)
				}
			}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		val offersSize: Int =
			offers.size
		dest.writeInt(offersSize)
		for (element in offers) {
			element.writeToParcel(dest, flags)
		}
		dest.writeString(id)
	}
}
