package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.extensions.formatIsoDateMillis
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * One purchase in the making: the kind of order, the parameters of its offers request, where it
 * came from in the app, and the offers the user picked.
 */
@Parcelize
class NovaOrder(
    val orderType: OrderType,
    val params: @RawValue MutableMap<String, Any?>,
    val saleFunnel: SaleFunnel,
    val aboToExchange: Leistung? = null,
    val savOfferForExchange: NovaSavOffer? = null,
    val paymentMethodTypeForExchange: String? = null,
    val fromStop: Stop? = null,
    val toStop: Stop? = null,
    val via: String? = null,
    var preselectedClass: ProductOptionsClass? = null,
    var preselectedDuration: PeriodSegment? = null,
    var preselectedFareType: FareType? = null,
    var trip: TripResponse.Trip? = null,
    val renewAboCardnumber: String? = null,
) : Parcelable {

    /** The parameters of the offers request, with the traveller's birthdate once one is set. */
    val requestParams: MutableMap<String, Any?>
        get() = params

    val novaOrderParams: NovaOrderParams
        get() = NovaOrderParams(params)

    /** The product type of the order, when it is one of [ProductType]. */
    val productSubType: ProductType?
        get() = ProductType.entries.firstOrNull { it.identifier == params[NovaOrderParams.PRODUCT_TYPE] }

    @IgnoredOnParcel
    var offers: List<NovaOffer>? = null

    @IgnoredOnParcel
    var selectedTravellerOffers: List<TravellerOffer>? = null
        @JvmName("assignSelectedTravellerOffers") set

    val selectedNovaOffer: NovaOffer?
        get() = selectedTravellerOffers?.firstOrNull()?.offer

    /** The traveller the offers are for. */
    @IgnoredOnParcel
    var traveller: Traveller? = null

    /** Sets the traveller the offers are for and puts its birthdate into the request. */
    @IgnoredOnParcel
    var travellerBirthdate: Traveller?
        get() = traveller
        @JvmName("assignTravellerBirthdate")
        set(value) {
            traveller = value
            val birthdate = value?.birthdate
            if (birthdate != null) {
                params[BIRTHDATE] = formatIsoDateMillis(birthdate)
            } else {
                params.remove(BIRTHDATE)
            }
        }

    fun setTravellerBirthdate(traveller: Traveller) {
        travellerBirthdate = traveller
    }

    fun setSelectedTravellerOffers(offers: List<TravellerOffer>?) {
        selectedTravellerOffers = offers
    }

    companion object {
        /** The birthdate of the first traveller, as NovaOffersParams names it. */
        const val BIRTHDATE = "traveller0birthdate"
    }
}
