package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/** The direct-route (DV) offers of a specific offer. */
data class NovaDVOffer(
    val novaOffers: List<NovaOffer> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(novaOffers)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaDVOffer> = object : Parcelable.Creator<NovaDVOffer> {
            override fun createFromParcel(parcel: Parcel) =
                NovaDVOffer(parcel.createTypedArrayList(NovaOffer.CREATOR) ?: emptyList())

            override fun newArray(size: Int): Array<NovaDVOffer?> = arrayOfNulls(size)
        }
    }
}
