/*
 * Holds profile state: stored times of the last successful API calls, realtime note keys, and
 * LiveData lists of multicards that the settings flag as expiring or auto-refunded.
 * refreshSettings fetches settings for the visible multicards and fills those lists. It then
 * stores the server time offset and the settings, and completes coroutineScope. Finally it applies
 * the phone-token, cancellation and note-key updates, restarts stop sync and notifies the bonus
 * view model.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.common.StopDataSyncer
import ch.mnc.zvv.oneapp.extensions.backgroundDispatcher
import ch.mnc.zvv.oneapp.extensions.calendarNow
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.extensions.debugTimeOffsetMillis
import ch.mnc.zvv.oneapp.helpers.StringListPref
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import di.resolve
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import preferences.LongPreference
import timber.log.Timber

open class ProfileViewModel(application: Application) : UserViewModel(application) {

    /**
     * Each timestamp is a preference under its key, with 0 passed as the default.
     */
    var lastSuccessfulSettingsApiCall by LongPreference(
        "last settings API call",
        0
    )

    var lastSuccessfulGetPaymentMethodsApiCall by LongPreference(
        "last get payment methods API call",
        0
    )

    var lastSuccessfulGetTravellersApiCall by LongPreference(
        "last get travellers API call",
        0
    )

    var lastSuccessfulGetMfkApiCall by LongPreference("last get MFK API call", 0)

    var realtimeNoteKeys: List<String> by StringListPref()

    /**
     * The liveData builder runs loadSettings on the background dispatcher once the LiveData has an
     * active observer.
     */
    val settingsSource = liveData(backgroundDispatcher()) {
        loadSettings(this)
    }

    val loadingState = MutableLiveData(false)
    val activeMulticards = MutableLiveData<List<Multicard>>(emptyList())
    val autoRefundSuccessMulticards = MutableLiveData<List<Multicard>>(emptyList())

    val autoRefundFailureMulticards = MutableLiveData<List<Multicard>>(emptyList())


    // completed once settings have been stored
    val coroutineScope: CompletableJob = Job()


    /**
     * The error lambda passes evenPendingOrderInvokedByVoyage on to invokeByVoyage; a null result
     * ends the refresh with nothing changed.
     */
    suspend fun refreshSettings(evenPendingOrderInvokedByVoyage: Boolean) {

        val multicards = accountRepository.loadVisibleMulticards()


        val settings: Settings? = callWithApiErrors({
            apiCaller.getSettings(multicards)
        }, { error ->
            invokeByVoyage(evenPendingOrderInvokedByVoyage)
        })

        if (settings == null) {
            return
        }

        // Time 0 is rejected before anything is stored, so the previous settings and
        // debugTimeOffsetMillis stay in place.
        if (settings.time == 0L) {
            Timber.w("bad settings, time = 0, ignore them")
            return
        }

        // Example: tokens [a, b] in the one-month list and [c] in the one-week list give the
        // multicards with tokens a, b and c in that order, leaving out any token with no visible
        // multicard.
        activeMulticards.value =
            multicards resolveByTokens (
                    settings.multicardInfoExpirationOneMonth
                            +
                            settings.multicardInfoExpirationOneWeek
                    )

        this@ProfileViewModel.autoRefundSuccessMulticards.value =
            multicards resolveByTokens
                    settings.multicardExpiredAutoRefundInfoSuccess

        this@ProfileViewModel.autoRefundFailureMulticards.value =
            multicards resolveByTokens
                    settings.multicardExpiredAutoRefundInfoFailure


        // Example: a server time of 1,000,500 ms against a device time of 1,000,000 ms gives an
        // offset of 500 ms.
        val newTime = settings.time

        // offset between server time and device time
        debugTimeOffsetMillis = newTime - System.currentTimeMillis()
        lastSuccessfulSettingsApiCall = calendarNow().timeInMillis


        // replace the stored settings
        tokenRepository.deleteAll()
        // Inserted right after deleteAll, so the repository holds only this settings object.
        tokenRepository.insert(settings)


        // Completed only after the settings are stored, so anyone waiting on this job sees them;
        // completing a job that is already complete has no effect, so later refreshes leave it as
        // is.
        coroutineScope.complete()


        if (settings.phoneNumberTokenObsolete) {
            clearPhoneNumberToken()
            clearRegisteredPhoneNumber()
        }


        // Marks each visible multicard whose token is listed and that is not yet canceled, and
        // persists only those; the isCanceled check skips duplicate tokens.
        for (token in settings.canceledMulticards) {
            for (multicard in multicards) {
                if (multicard.transactionAccessToken == token
                    && !multicard.isCanceled
                ) {

                    multicard.isCanceled = true
                    accountRepository.updateMulticard(multicard)
                }
            }

        }


        // save up-to-date remote realtime note keys
        settings.realtimeNoteKeys.let {
            realtimeNoteKeys = it
        }



        StopDataSyncer.startSync()


        // Emits true to the bonus view model's kickbackEvents unless hideZvvBonus is set.
        resolve<BonusViewModel2>().kickbackEvents.emit(
            !settings.hideZvvBonus
        )
    }


    /**
     * Maps each token to the first multicard that carries it, keeping the token order and dropping
     * tokens that match nothing.
     */
    private infix fun List<Multicard>.resolveByTokens(expiringMulticardTransactionAccessTokens: List<String>): List<Multicard> {
        return expiringMulticardTransactionAccessTokens.mapNotNull { expiringMulticardTransactionAccessToken ->
            this.find {
                it.transactionAccessToken == expiringMulticardTransactionAccessToken
            }
        }
    }


    /**
     * Settings are fetched through tokenRepository, seen as a SettingsRepository.
     */
    private val apiCaller: SettingsRepository
        get() = tokenRepository

    private suspend fun SettingsRepository.getSettings(multicards: List<Multicard>): Settings = fetchSettings(multicards)

    /** An error of the first load (no settings stored yet) goes on to the EventBus; later refreshes keep it quiet. */
    private fun invokeByVoyage(initial: Boolean): Boolean = !initial
}
