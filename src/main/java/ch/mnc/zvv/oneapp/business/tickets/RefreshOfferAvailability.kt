/*
 * Waits for initJob, then adopts the phone-number traveller if one is selected. It then sets
 * isLoading from the filtered offers and writes its negation into outwardSelected.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.models.DurationUnit

suspend fun TicketOptionsViewModel.refreshOfferAvailability() {
    initJob.join()
    phoneNumberState.value.also { selected ->
        selected?.let {
            travellers3 = listOf(it)
            onTravellersChanged(listOf(it))
        }
    }
    //check if travellers have valid offers
    if (travellers3.isNotEmpty()) {
        //check for 1day offers
        filteredOffers.filter { offer ->
            offer.travellerUuids?.any { uuid ->
                travellers3.any {
                    it.uuid == uuid
                }
            } == true
        }.let { list ->
            (list.takeIf { it.isNotEmpty() }?.all { it.durationUnit == DurationUnit.DAY } != false
                    && filteredOffers.isNotEmpty() && !hasPointToPointOffer).also {
                // True when the matching offers are all day-based or none match, provided some
                // offers exist and no point-to-point offer does.
                isLoading.set(it)
            }
        }
        outwardSelected.value = !isLoading.get()
    }
}
