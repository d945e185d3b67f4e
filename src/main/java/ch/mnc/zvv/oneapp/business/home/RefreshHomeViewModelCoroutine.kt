/*
 * Runs the home view model's validity check once per call.
 */
package ch.mnc.zvv.oneapp.business.home

class RefreshHomeViewModelCoroutine(private val homeViewModel: HomeViewModel) {
    suspend fun run() {
        homeViewModel.checkValidity()
    }
}
