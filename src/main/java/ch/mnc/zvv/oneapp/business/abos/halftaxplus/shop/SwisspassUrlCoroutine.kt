package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

/**
 * Coroutine that loads the HalfTax Plus data into [halfTaxPlus], then fetches the settings and
 * sets the swisspass information url to [swisspassUrlFlow].
 */
suspend fun HalftaxPlusShopViewModel.SwisspassUrlCoroutine() {
    // The load finishes before settings are requested, so halfTaxPlus is set first.
    halfTaxPlus.value = halfTaxPlusRepository.load()
    val settings = settingsRepository.getSettings()
    // A missing settings object, url map or key sets swisspassUrlFlow to null.
    val swisspassUrl = settings?.urls?.get("htaPlusSwisspass")
    swisspassUrlFlow.value = swisspassUrl
}
