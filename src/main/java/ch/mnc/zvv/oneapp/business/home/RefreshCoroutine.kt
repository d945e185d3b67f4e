package ch.mnc.zvv.oneapp.business.home

/**
 * This only reloads the abos; nothing else on the home screen is refreshed here.
 */
suspend inline fun HomeFragment.refreshCoroutine() {
    aboViewModel.loadAbos()
}

/**
 * The refresh above as a job object: each invoke reloads the abos of the fragment's view model.
 */
class RefreshCoroutine(private val fragment: HomeFragment) {
    suspend operator fun invoke() = fragment.refreshCoroutine()
}
