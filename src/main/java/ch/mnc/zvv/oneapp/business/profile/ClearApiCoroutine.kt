/*
 * Refreshes settings with false, then clears the shared Service.api instance.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.api.hafas.Service

internal suspend fun ProfileViewModel.clearApi() {
    refreshSettings(false)
    Service.api = null
}
