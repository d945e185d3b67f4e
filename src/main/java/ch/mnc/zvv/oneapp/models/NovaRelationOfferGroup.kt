package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import app.offer.OfferUtils
import kotlinx.parcelize.Parcelize

/** The offers of one relation, that is of one via group; [groupKey] is that via group. */
@Parcelize
data class NovaRelationOfferGroup(
    val groupKey: String,
    val offers: List<NovaOffer>,
) : Parcelable

/**
 * Groups the NovaOffers of [novaOffers] by their via group, in the order the groups first appear. With [via], only
 * that via's group is kept.
 */
fun OfferUtils.groupOffersByRelation(via: String? = null, novaOffers: List<*>): ArrayList<NovaRelationOfferGroup> =
    novaOffers.filterIsInstance<NovaOffer>().groupBy { it.viaGroup }
        .filterKeys { via == null || it == via }
        .mapTo(ArrayList()) { (key, offers) -> NovaRelationOfferGroup(key, offers) }

/**
 * Splits the offers of a specific-ticket relation into the direct-route offers and the city offers
 * (product 4092): a city offer with both cityStart and cityEnd covers BOTH cities, otherwise START
 * or END. The texts come from the first direct-route offer, the start price is the cheapest city
 * offer. Null when there is no city offer.
 */
fun OfferUtils.buildSpecificOffer(offers: List<*>): SpecificOffer? {
    val novaOffers = offers.filterIsInstance<NovaOffer>()
    val (city, dv) = novaOffers.partition { it.isCityTicket() }
    if (city.isEmpty()) return null
    val cityOffers = city.groupBy {
        when {
            !it.cityStart.isNullOrEmpty() && !it.cityEnd.isNullOrEmpty() -> CityOfferType.BOTH
            !it.cityStart.isNullOrEmpty() -> CityOfferType.START
            else -> CityOfferType.END
        }
    }.map { (type, list) -> NovaCityOfferSelection.NovaCityOffer(type, list) }
    val first = dv.firstOrNull() ?: city.first()
    val cheapest = city.minOf { it.price }
    val price = ch.mnc.zvv.oneapp.extensions.GeoUtils.formatAmount(31, cheapest)
    val types = cityOffers.map { it.cityOfferType }
    val hasStart = CityOfferType.START in types || CityOfferType.BOTH in types
    val hasEnd = CityOfferType.END in types || CityOfferType.BOTH in types
    return SpecificOffer(
        NovaDVOffer(dv),
        NovaCityOfferSelection(
            cityOffers = cityOffers,
            title = first.productName,
            originDestination = first.originDestination,
            via = first.via,
            tripTimeAndChanges = first.tripTimeAndChanges,
            durationText = first.tripTimeAndChanges,
            startPrice = app.context.AppUtils.appContext.getString(ch.mnc.zvv.oneapp.R.string.cruise_price_from, price),
            startPriceNoFrom = price,
            startPriceRaw = cheapest,
            hasCityStart = hasStart,
            hasCityEnd = hasEnd,
            autoExtensionExtraTicketNotNecessary = city.any { it.autoExtensionExtraTicketNotNecessary == true },
            routeOffers = dv,
        )
    )
}
