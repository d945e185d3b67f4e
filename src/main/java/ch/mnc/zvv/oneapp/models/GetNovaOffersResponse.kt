/*
 * Makes a response with NovaOffer entries, an optional message and an optional kickback balance
 * passable through an Android Parcel. writeToParcel writes offers, message and balance in that
 * order, and the nested Creator reads them back in the same order.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class GetNovaOffersResponse(
    val offers: List<NovaOffer>,
    val message: String?,
    val kickbackBalance: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The list is written as its size followed by the elements
        dest.writeInt(offers.size)
        for (offer in offers) {
            offer.writeToParcel(dest, flags)
        }
        // Parcel.writeString accepts null, so a missing message needs no separate flag.
        dest.writeString(message)
        // A nullable value is written as a presence flag followed by the value
        if (kickbackBalance == null) {
            dest.writeInt(0)
            // Any field written after this point would be skipped when the balance is null.
            return
        }
        dest.writeInt(1)
        dest.writeInt(kickbackBalance)
    }

    class Creator : Parcelable.Creator<GetNovaOffersResponse> {
        override fun createFromParcel(parcel: Parcel): GetNovaOffersResponse {
            val offersCount = parcel.readInt()
            val offers = ArrayList<NovaOffer>(offersCount)
            for (index in 0 until offersCount) {
                offers.add(NovaOffer.CREATOR.createFromParcel(parcel))
            }
            val message = parcel.readString()
            // Mirrors the presence flag: 0 yields null, while 1 followed by 25 yields 25. The two
            // readInt calls must stay in this order.
            val kickbackBalance = if (parcel.readInt() == 0) null else parcel.readInt()
            return GetNovaOffersResponse(offers, message, kickbackBalance)
        }

        override fun newArray(size: Int): Array<GetNovaOffersResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNovaOffersResponse> = Creator()
    }
}
