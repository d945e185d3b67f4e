package ch.mnc.zvv.oneapp.business.home

/**
 * This only reloads the abos; nothing else on the home screen is refreshed here.
 */
suspend inline fun HomeFragment.refreshCoroutine() {
    aboViewModel.loadAbos()
}
