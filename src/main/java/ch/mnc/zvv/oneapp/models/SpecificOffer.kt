/*
 * Pairs a NovaDVOffer with a NovaCityOfferSelection as one Parcelable value. Being a data class,
 * it gets equality and copy over both fields.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

data class SpecificOffer(
    val dvOffers: NovaDVOffer,
    val cityOffers: NovaCityOfferSelection
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The DV offer is written first and read first in createFromParcel. Swapping the order on
     * either side would misread the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dvOffers.writeToParcel(dest, flags)
        cityOffers.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SpecificOffer> {
        override fun createFromParcel(parcel: Parcel) = SpecificOffer(
            NovaDVOffer.CREATOR.createFromParcel(parcel),
            NovaCityOfferSelection.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<SpecificOffer?> = arrayOfNulls(size)
    }
}
