package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.Traveller

/** Lets a NovaOffersParams instance (as Koin hands it out) fetch offers like its companion does. */
suspend fun NovaOffersParams.fetchNovaOffers(params: Map<String, Any?>): GetNovaOffersResponse? =
    NovaOffersParams.fetchNovaOffers(params)

/** Lets a NovaOffersParams instance add traveller parameters like its companion does. */
fun NovaOffersParams.addTravellerParams(travellers: List<Traveller>, params: MutableMap<String, Any?>) =
    NovaOffersParams.addTravellerParams(travellers, params)

/** The offers of [offers] whose travellerUuids name this traveller. */
fun Traveller.getOffers(offers: List<NovaOffer>): ArrayList<NovaOffer> =
    offers.filter { uuid in it.travellerUuids.orEmpty() }.toCollection(ArrayList())
