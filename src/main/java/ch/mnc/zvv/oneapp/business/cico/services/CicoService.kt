/*
 * Gives the CICO screens the problem reasons from the stored settings, and sends journey reports
 * by loading a request template from the facade and posting it with SendJourneyRequest on the IO
 * dispatcher.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import di.get
import di.lazyResolve
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CicoService {
    private val zalririxApi by lazyResolve<CicoFacade>()

    /**
     * The !! throws NullPointerException when getSettings returns null.
     */
    suspend fun getCicoProblemReasons() = get<SettingsRepository>().getSettings()!!.cicoProblemReasons

    @JvmName("sendJourney")
    suspend fun sendJourney(journeyId: String, requesterEmail: String, subject: String, description: String): Result<Unit?> {
        // Runs before the switch to IO and outside the request's try block, so an exception thrown
        // here reaches the caller instead of becoming a failure Result.
        val statusNotYetAvailable = zalririxApi.loadStatus()
        val cicoBusiness: CicoBusiness = get()
        return withContext(Dispatchers.IO) {
            SendJourneyRequest(statusNotYetAvailable, journeyId, requesterEmail, subject, description).execute()
        }
    }

}
