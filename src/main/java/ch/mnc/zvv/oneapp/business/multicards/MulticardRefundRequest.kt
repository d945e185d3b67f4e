/*
 * Carries one refund claim's personal and address data, tied to an mfkLeistungsId, between Android
 * components as a Parcelable. writeToParcel writes the ten fields in declaration order: nine
 * strings, plus birthdate as a long. Creator.createFromParcel reads them back in that same order,
 * so the two lists must be changed together. CREATOR is the static field Android looks up to
 * rebuild instances.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Parcel
import android.os.Parcelable

data class MulticardRefundRequest(
    val mfkLeistungsId: String,
    val firstname: String,
    val lastname: String,
    val birthdate: Long,
    val street: String,
    val zipCode: String,
    val city: String,
    val countryCode: String,
    val phone: String,
    val email: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // The write order here is the read order in createFromParcel. Adding, removing or swapping
        // a field on only one side shifts every later value.
        parcel.writeString(mfkLeistungsId)
        parcel.writeString(firstname)
        parcel.writeString(lastname)
        parcel.writeLong(birthdate)
        parcel.writeString(street)
        parcel.writeString(zipCode)
        parcel.writeString(city)
        parcel.writeString(countryCode)
        parcel.writeString(phone)
        parcel.writeString(email)
    }

    class Creator : Parcelable.Creator<MulticardRefundRequest> {
        override fun createFromParcel(parcel: Parcel): MulticardRefundRequest {
            // Each !! holds for parcels written by writeToParcel, since every String field is
            // non-null. A parcel carrying a null string in any of these slots throws here.
            return MulticardRefundRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MulticardRefundRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MulticardRefundRequest> = Creator()
    }
}
