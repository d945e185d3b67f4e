/*
 * Holds one BonusPassFlex for a detail screen and exposes it as live data, with a subtitle built
 * from its validity start and end times. The two suspend functions share one sequence: wait for
 * AboUtils.awaitReady, read the traveller's technical id from phoneNumberState, then run an
 * activate or a deactivate coroutine through callWithApiErrors.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.formatTime
import app.context.AppUtils

class AboDetailViewModel(application: Application, val bonusPassFlex: BonusPassFlex) : UserViewModel(application) {

    @JvmField
    val bonusPassFlexLiveData = MutableLiveData(bonusPassFlex)

    /**
     * Computed once at construction from the constructor argument, so later values posted to
     * bonusPassFlexLiveData do not change it.
     */
    @JvmField
    val subtitle: String = AppUtils.appContext.getString(
        R.string.abo_bonuspass_flex_detail_subtitle,
        bonusPassFlex.abo.customerValidFromTime.formatTime(),
        bonusPassFlex.abo.endValidity.formatTime()
    )

    suspend fun loadEsavOffers(id: Long) {
        AboUtils.awaitReady()
        // With no traveller or no technical id, the function returns without any request.
        val traveller = phoneNumberState.value ?: return
        val travellerId = traveller.technicalId ?: return
        CoroutineHelpers.callWithApiErrors(BonusPassFlexActivateCoroutine(this, travellerId, id), ActivationErrorCoroutine(this))
    }

    suspend fun loadEsavOffersFor(id: String) {
        AboUtils.awaitReady()
        val traveller = phoneNumberState.value ?: return
        val travellerId = traveller.technicalId ?: return
        // The error handler always returns false.
        CoroutineHelpers.callWithApiErrors(BonusPassFlexDeactivateCoroutine(this, travellerId, id)) { error: ApiError ->
            // The error details are read but not used further.
            bonusPassFlex.abo.leistungsId
            error.type
            error.message
            false
        }
    }
}
