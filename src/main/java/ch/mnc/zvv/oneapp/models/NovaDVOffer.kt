package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

/** The direct-route (DV) offers of a specific offer. */
data class NovaDVOffer(
    val novaOffers: List<NovaOffer> = emptyList()
) : Parcelable {
    /** The card texts come from the first offer, the start price is the cheapest offer (as on the city offer card). */
    val title: String? get() = novaOffers.firstOrNull()?.productName
    val originDestination: String? get() = novaOffers.firstOrNull()?.originDestination
    val via: String? get() = novaOffers.firstOrNull()?.via
    val tripTimeAndChanges: String? get() = novaOffers.firstOrNull()?.tripTimeAndChanges
    val startPrice: String?
        get() = novaOffers.minOfOrNull { it.price }?.let {
            app.context.AppUtils.appContext.getString(ch.mnc.zvv.oneapp.R.string.cruise_price_from,
                ch.mnc.zvv.oneapp.extensions.GeoUtils.formatAmount(31, it))
        }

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
