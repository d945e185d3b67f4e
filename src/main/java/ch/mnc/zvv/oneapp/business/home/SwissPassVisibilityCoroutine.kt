/*
 * Sets swissPassVisible to true when the login method is WITH_SWISSPASS_AND_SPM or a valid
 * e-ticket was reported, and false otherwise.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder

class SwissPassVisibilityCoroutine(private val homeViewModel: HomeViewModel, private val hasValidETicket: Boolean) {
    suspend fun run() {
        homeViewModel.swissPassVisible.set((LoginStateHolder.loginState.value == LoginMethod.WITH_SWISSPASS_AND_SPM) || hasValidETicket)
    }
}
