/*
 * Holds one bonus pass in passLiveData, plus a validity text built once from its abo's start and
 * end times. Both loaders wait for the base traveller load. Then, if the traveller has a
 * technicalId, they hand two blocks to CoroutineDispatchers.launch: one that posts the pass
 * returned by the repository update, and one that re-posts the original pass.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.ctx
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.formatUserDate

class AboBonusPassViewModel(application: Application, val bonusPassFlex: BonusPassFlex) : AbstractViewModel(application) {
    val passLiveData = MutableLiveData(bonusPassFlex)
    val validityText: String = ctx.getString(R.string.abo_bonus_pass_validity,
        bonusPassFlex.abo.customerValidFromTime.formatUserDate(),
        bonusPassFlex.abo.endValidity.formatUserDate())

    suspend fun loadValidityFor(totalFlexPoints : Long) {
        // Rethrows any failure of the base load; when the traveller or its technicalId is null,
        // nothing is posted and passLiveData keeps its value.
        scope.await()
        val traveller = loadState.value
        traveller?.technicalId?.let { technicalId ->
            CoroutineDispatchers.launch(
                { passLiveData.postValue(userRepository.updateBonusPassFlexPoints(technicalId, totalFlexPoints)) },
                { passLiveData.postValue(bonusPassFlex) })
        }
    }
    suspend fun loadTravellerPass(flexOptionId : String) {
        scope.await()
        val traveller = loadState.value
        traveller?.technicalId?.let { technicalId ->
            CoroutineDispatchers.launch(
                { passLiveData.postValue(userRepository.updateBonusPassFlexOption(technicalId, flexOptionId)) },
                { passLiveData.postValue(bonusPassFlex) })
        }

    }
}
