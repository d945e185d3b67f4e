/*
 * Supplies one of three app services from Koin, chosen by serviceKind, and looks the service up
 * again on every invoke.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import org.koin.android.ext.android.get

class ServiceLocatorSupplier(
    private val app: App,
    private val serviceKind: Int
) : () -> Any? {

    /**
     * Kind 0 gives CicoSessionState, kind 1 gives TravellerRepository, and any other value gives
     * SwissPassSession.
     */
    override fun invoke(): Any? = when (serviceKind) {
        0 -> app.get<CicoSessionState>()
        1 -> app.get<TravellerRepository>()
        else -> app.get<SwissPassSession>()
    }
}
