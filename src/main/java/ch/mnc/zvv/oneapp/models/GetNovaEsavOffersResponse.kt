/*
 * Makes a response carrying a payment method and a list of NovaSavOffer entries passable through
 * an Android Parcel. The string is written first, then the offer count and each offer, and the
 * nested Creator reads them back in that order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetNovaEsavOffersResponse(
    val paymentMethod: String,
    val esavOffers: List<NovaSavOffer>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentMethod)
        // The list is written as its size followed by the elements
        dest.writeInt(esavOffers.size)
        for (esavOffer in esavOffers) {
            esavOffer.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GetNovaEsavOffersResponse> {
        override fun createFromParcel(parcel: Parcel): GetNovaEsavOffersResponse {
            // The payment method is always written as a non-null string, so a parcel whose first
            // string is null fails here with a NullPointerException.
            val paymentMethod = parcel.readString()!!
            val esavOffersCount = parcel.readInt()
            val esavOffers = ArrayList<NovaSavOffer>(esavOffersCount)
            for (index in 0 until esavOffersCount) {
                esavOffers.add(NovaSavOffer.CREATOR.createFromParcel(parcel))
            }
            return GetNovaEsavOffersResponse(paymentMethod, esavOffers)
        }

        override fun newArray(size: Int): Array<GetNovaEsavOffersResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNovaEsavOffersResponse> = Creator()
    }
}
