package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass

/**
 * The offers of [offers] for [klass] (any class when null) and [period] (any when null), of the
 * price level [durationInHours] when given: the callers hand the price level the options were
 * opened for (BUNDLE_OFFER_PRICELEVEL, TicketsViewModel's durationOverride, which a purchase keeps
 * as its priceLevel) under this name. With a [traveller], an offer fits when its travellerUuids
 * name that traveller; an offer naming no traveller fits any person unless [countMatters], but no
 * dog or bike, which only an offer naming it fits (as the trip's ticket options match them).
 */
fun findOffersFor(
    offers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    period: PeriodSegment?,
    traveller: Traveller?,
    durationInHours: Int?,
    countMatters: Boolean = false
): List<NovaOffer> = offers.filter { offer ->
    (klass == null || offer.klass == klass) &&
        (period == null || PeriodSegment(offer.durationValue, offer.durationUnit) == period) &&
        (durationInHours == null || offer.priceLevel == durationInHours) &&
        (traveller == null || offer.travellerUuids.let { uuids ->
            if (uuids.isNullOrEmpty()) !countMatters && traveller.isPerson else traveller.uuid in uuids
        })
}

/**
 * Whether [traveller] has an offer; without [shouldCheckMatchingPassenger] any offer of the class
 * and period counts, whoever it names.
 */
fun hasOffersFor(
    offers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    period: PeriodSegment?,
    traveller: Traveller,
    durationInHours: Int?,
    shouldCheckMatchingPassenger: Boolean
): Boolean = findOffersFor(
    offers, klass, period, if (shouldCheckMatchingPassenger) traveller else null, durationInHours
).isNotEmpty()

/**
 * The offer to buy for [traveller] (or for anyone when null): the first fitting offer whose
 * medium suits the traveller's SwissPass wish. On a [firstPurchase] only persons get an offer.
 */
fun findOffer(
    offers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    period: PeriodSegment,
    firstPurchase: Boolean,
    traveller: Traveller?,
    durationInHours: Int?,
    countMatters: Boolean
): NovaOffer? {
    if (firstPurchase && traveller != null && !traveller.isPerson) return null
    return findOffersFor(offers, klass, period, traveller, durationInHours, countMatters)
        .firstOrNull { traveller == null || it.isMediumValidForTraveller(traveller.receiveOnSwisspassOffer) }
}

/** Whether any offer fits [traveller] for [klass] and [period]. */
fun isOfferAvailable(
    offers: List<NovaOffer>,
    klass: ProductOptionsClass?,
    period: PeriodSegment?,
    traveller: Traveller,
    durationInHours: Int?,
    countMatters: Boolean
): Boolean = findOffersFor(offers, klass, period, traveller, durationInHours, countMatters).isNotEmpty()
