/*
 * Marks the manager NOT_CONFIGURED when it cannot check out; otherwise asks the checkout service
 * to refresh the SDK state.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.journey.CicoState

internal class ConfigurationCheck(
    private val owner: ZalririxCicoManager,
) {
    suspend fun check() {
        if (!owner.canCheckOut()) {
            owner.setCicoState(CicoState.NOT_CONFIGURED)
            return
        }
        owner.checkoutService.updateZalririxState()
    }
}
