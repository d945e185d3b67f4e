/*
 * Refreshes the app settings from the server and applies them locally. settingsLiveData starts
 * refreshSettings when it is first observed. The refresh loads the visible multicards and fetches
 * settings for them. It then sets the server clock offset, stores the settings and completes
 * settingsLoaded. After that it clears an obsolete phone token, marks canceled multicards, saves
 * the realtime note keys, starts stop data sync and emits the bonus visibility flag. Repository
 * and preference work goes through the model passed in.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2 as BonusCalculator
import ch.mnc.zvv.oneapp.business.common.StopDataSyncer
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.helpers.StringListPref
import kotlinx.coroutines.CompletableDeferred
import org.koin.java.KoinJavaComponent
import timber.log.Timber

/**
 * ViewModel for settings screen
 */
open class SettingsLiveDataViewModel(application: Application) : AbstractViewModel(application) {
    /**
     * Last successful call times, persisted under these keys. The settings one is set from the
     * offset-corrected clock below, and SettingsViewModel resets all four to 0.
     */
    protected var lastSuccessfulSettingsApiCall: Long by longPreference("last settings API call")
    protected var lastSuccessfulGetPaymentMethodsApiCall: Long by longPreference("last get payment methods API call")
    protected var lastSuccessfulGetTravellersApiCall: Long by longPreference("last get travellers API call")
    protected var lastSuccessfulGetMfkApiCall: Long by longPreference("last get MFK API call")
    protected var realtimeNoteKeys: List<String> by StringListPref()

    /**
     * The builder runs refreshSettings when the LiveData first gains an active observer. It emits
     * no value, so observers never receive a Boolean from it.
     */
    val settingsLiveData: LiveData<Boolean> = liveData(CoroutineDispatchers.dispatcher) {
        refreshSettings(this@SettingsLiveDataViewModel, false)
    }

    // Completed once the loaded settings are stored
    val settingsLoaded = CompletableDeferred<Unit>()

    suspend fun refreshSettings(model: SettingsLiveDataViewModel, isUserAction: Boolean) {
        val multicards = model.multicardRepository.loadVisibleMulticards()
        // A null result from callWithApiErrors ends the refresh with nothing stored and no offset changed.
        val settings = CoroutineDispatchers.callWithApiErrors(
            { model.settingsRepository.fetchSettings(multicards) },
            { model.isLoading.postValue(isUserAction); false }
        ) ?: return

        // A zero server time is treated as invalid, so nothing is stored and settingsLoaded stays
        // incomplete.
        if (settings.time == 0L) {
            Timber.w("bad settings, time = 0, ignore them")
            return
        }

        // Server time minus device clock: a server time of 1,000,500 ms against a device time of
        // 1,000,000 ms gives an offset of 500.
        DateUtils.offset = settings.time - System.currentTimeMillis()

        val apiNow = DateUtils.now().timeInMillis
        model.lastSuccessfulSettingsApiCall = apiNow

        model.settingsRepository.deleteAll()
        model.settingsRepository.insert(settings)
        // Only the first completion takes effect; on later refreshes complete returns false and
        // the deferred stays as it was.
        model.settingsLoaded.complete(Unit)

        if (settings.phoneNumberTokenObsolete) {
            // The token is obsolete, so the stored phone number of the customer and the token are cleared
            model.clearRegisteredPhoneNumber()
            model.clearPhoneNumberToken()
        }

        // Each visible multicard whose token appears in the canceled list is flagged and saved
        // once. A duplicated token finds it already canceled and skips the update.
        settings.canceledMulticards.forEach { canceledTransactionAccessToken ->
            multicards.forEach { multicard ->
                if (multicard.transactionAccessToken == canceledTransactionAccessToken && !multicard.isCanceled) {
                    multicard.isCanceled = true
                    model.multicardRepository.updateMulticard(multicard)
                }
            }
        }

        model.realtimeNoteKeys = settings.realtimeNoteKeys
        StopDataSyncer.startSync()

        // Tell the bonus calculator whether the ZVV bonus is shown
        val bonusCalculator = KoinJavaComponent.get<BonusCalculator>(BonusCalculator::class.java)
        // hideZvvBonus true emits false, and false emits true.
        bonusCalculator.kickbackEvents.emit(!settings.hideZvvBonus)
    }
}
