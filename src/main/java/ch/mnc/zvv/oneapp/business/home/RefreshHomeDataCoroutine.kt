/*
 * Runs the validity check of the drawer's view model once.
 */
package ch.mnc.zvv.oneapp.business.home

class RefreshHomeDataCoroutine(private val drawerView: HomeDrawerView) {
    suspend fun run() {
        drawerView.viewModel.checkValidity()
    }
}
