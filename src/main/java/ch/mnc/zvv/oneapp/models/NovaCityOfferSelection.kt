package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The city offers of a specific offer and which of the two cities (start, end) the user has
 * ticked. The texts are shown as they come on the city offer card. [routeOffers] are the route's
 * own offers, which the card goes on with when no city is ticked.
 */
data class NovaCityOfferSelection(
    val cityOffers: List<NovaCityOffer> = emptyList(),
    val title: String? = null,
    val originDestination: String? = null,
    val via: String? = null,
    val tripTimeAndChanges: String? = null,
    val durationText: String? = null,
    val startPrice: String? = null,
    val startPriceNoFrom: String? = null,
    val startPriceRaw: Int? = null,
    val hasCityStart: Boolean = false,
    val hasCityEnd: Boolean = false,
    val hasCityStartAutoSelected: Boolean = false,
    val hasCityEndAutoSelected: Boolean = false,
    val autoExtensionExtraTicketNotNecessary: Boolean = false,
    var selectedCityStart: Boolean = hasCityStartAutoSelected,
    var selectedCityEnd: Boolean = hasCityEndAutoSelected,
    val routeOffers: List<NovaOffer> = emptyList(),
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(cityOffers)
        listOf(title, originDestination, via, tripTimeAndChanges, durationText, startPrice, startPriceNoFrom)
            .forEach(dest::writeString)
        dest.writeValue(startPriceRaw)
        listOf(hasCityStart, hasCityEnd, hasCityStartAutoSelected, hasCityEndAutoSelected,
            autoExtensionExtraTicketNotNecessary, selectedCityStart, selectedCityEnd)
            .forEach { dest.writeInt(if (it) 1 else 0) }
        dest.writeTypedList(routeOffers)
    }

    /** One city's offers: START, END, or BOTH for an offer that covers both cities. */
    @Parcelize
    data class NovaCityOffer(
        val cityOfferType: CityOfferType,
        val novaOffers: List<NovaOffer> = emptyList()
    ) : Parcelable

    /**
     * The offers of the ticked cities: both ticked takes the BOTH offer (or START and END when
     * there is none), one ticked takes that city's offer; none ticked gives an empty list.
     */
    @get:JvmName("selectedOffersValue")
    val selectedOffers: List<NovaOffer>
        get() = getSelectedOffers()

    fun getSelectedOffers(): List<NovaOffer> {
        fun offersOf(type: CityOfferType) = cityOffers.filter { it.cityOfferType == type }.flatMap { it.novaOffers }
        return when {
            selectedCityStart && selectedCityEnd ->
                offersOf(CityOfferType.BOTH).ifEmpty { offersOf(CityOfferType.START) + offersOf(CityOfferType.END) }
            selectedCityStart -> offersOf(CityOfferType.START)
            selectedCityEnd -> offersOf(CityOfferType.END)
            else -> emptyList()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NovaCityOfferSelection> = object : Parcelable.Creator<NovaCityOfferSelection> {
            override fun createFromParcel(parcel: Parcel): NovaCityOfferSelection {
                val cityOffers = parcel.createTypedArrayList(kotlinx.parcelize.parcelableCreator<NovaCityOffer>()) ?: emptyList()
                val texts = List(7) { parcel.readString() }
                val startPriceRaw = parcel.readValue(Int::class.java.classLoader) as Int?
                val flags = List(7) { parcel.readInt() == 1 }
                return NovaCityOfferSelection(
                    cityOffers, texts[0], texts[1], texts[2], texts[3], texts[4], texts[5], texts[6], startPriceRaw,
                    flags[0], flags[1], flags[2], flags[3], flags[4], flags[5], flags[6],
                    parcel.createTypedArrayList(NovaOffer.CREATOR) ?: emptyList()
                )
            }

            override fun newArray(size: Int): Array<NovaCityOfferSelection?> = arrayOfNulls(size)
        }
    }
}
