/*
 * Deactivates the bonus pass flex on the server, passing the technical ID, the pass's leistungsId
 * and activationLeistung. The returned Leistung replaces the observed BonusPassFlex through
 * postValue, which delivers later on the main thread, and is also returned.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.Leistung

class BonusPassFlexDeactivateCoroutine(
    private val activity: AboDetailViewModel,
    private val technicalId: String,
    private val activationLeistung: String
) : suspend () -> Leistung {

    override suspend fun invoke(): Leistung {
        val leistung = ApiClient.leistungRepository.bonusPassFlexDeactivate(
            technicalId,
            activity.bonusPassFlex.abo.leistungsId,
            activationLeistung
        )
        val liveData = activity.bonusPassFlexLiveData
        val bonusPassFlex = BonusPassFlex(leistung)
        liveData.postValue(bonusPassFlex)
        return leistung
    }
}
