package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse

/** Lets a NovaOffersParams instance (as Koin hands it out) fetch offers like its companion does. */
suspend fun NovaOffersParams.fetchNovaOffers(params: Map<String, Any?>): GetNovaOffersResponse? =
    NovaOffersParams.fetchNovaOffers(params)
