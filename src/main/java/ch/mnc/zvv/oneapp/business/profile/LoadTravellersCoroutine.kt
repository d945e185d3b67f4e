/*
 * Refreshes cached travellers when none are cached or the repository reports them expired, then
 * loads travellers again and splits them into two lists. Main travellers fill items and the others
 * fill filteredItems. The loading and enabled flags are set last.
 */
package ch.mnc.zvv.oneapp.business.profile

internal suspend fun ProfileViewModel3.loadTravellers() {

    val needLoadBeforeSwisspass = travellerRepository.refreshTravellersIfExpired()

    if (cachedTravellers == null || needLoadBeforeSwisspass) {
        cachedTravellers = travellerRepository.loadTravellers()
    }

    val travellers = travellerRepository.loadTravellers()

    val regularTravellers = travellers
            .filter { t -> t.isMain }
            .mapIndexed { index, t -> TravellerItemViewModel(getApplication(), t, index == 0) }
    items.replaceAll(regularTravellers)

    val alternativeTravellers = travellers
            .filterNot { t -> t.isMain }
            .map { t -> TravellerItemViewModel(getApplication(), t, false) }


    filteredItems.replaceAll(alternativeTravellers)
    // isLoading ends true exactly when at least one non-main traveller exists, and isEnabled
    // always ends false.
    isLoading.value = alternativeTravellers.isNotEmpty()
    isEnabled.value = false
}
