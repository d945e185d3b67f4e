/*
 * Activates the bonus pass flex on the server for the technical ID, the pass's leistungsId and the
 * activation date. It then posts the returned Leistung, wrapped as a BonusPassFlex, to the view
 * model's live data and returns it.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.Leistung

class BonusPassFlexActivateCoroutine(
    private val activity: AboDetailViewModel,
    private val technicalId: String,
    private val activationDate: Long
) : suspend () -> Leistung {

    override suspend fun invoke(): Leistung {
        val leistung = ApiClient.leistungRepository.bonusPassFlexActivate(technicalId, activity.bonusPassFlex.abo.leistungsId, activationDate)
        val liveData = activity.bonusPassFlexLiveData
        val bonusPassFlex = BonusPassFlex(leistung)
        liveData.postValue(bonusPassFlex)
        return leistung
    }
}
