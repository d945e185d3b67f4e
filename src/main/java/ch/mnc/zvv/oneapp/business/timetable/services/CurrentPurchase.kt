package ch.mnc.zvv.oneapp.business.timetable.services

import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.NovaOrder

// Data of the ticket purchase in progress
data class CurrentPurchase(
    val offersResponse: GetNovaOffersResponse,
    val novaOrder: NovaOrder,
    val forceFirstClass: Boolean,
    val viaList: String?,
    val searchForArrival: Boolean
)
