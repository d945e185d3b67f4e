/*
 * Refreshes the status of locally stored multicards against a remote service and writes the
 * changes back through the account repository. refreshStatuses collects the token/secret pairs of
 * the cards still worth checking and sends them in one request through MulticardStatusFetcher. It
 * then applies the responses whose error types mark a card as expired or canceled.
 * fetchMulticardStatus runs this in viewModelScope, and the time of each run is stored in a
 * preference.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse
import preferences.LongPreference
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import java.util.Calendar
import timber.log.Timber

class MulticardStatusViewModel( application: Application) : UserViewModel(application) {

    val multicards: LiveData<List<Multicard>> = accountRepository.localMulticardsLiveData
    val statusLiveData: MutableLiveData<String?> = MutableLiveData()
    /**
     * Persisted in a preference under the shown key, and 0 until the first refresh completes.
     */
    var lastSuccessfulMfkSettingsApiCall: Long by LongPreference("last get MFK API call", 0)

    /** Refreshes the statuses of the stored multicards in the background. */
    fun fetchMulticardStatus() = viewModelScope.launch { refreshStatuses() }

    suspend fun refreshStatuses(): List<MulticardStatusResponse> {
        val result = mutableListOf<MulticardStatusResponse>()
        val transactionAccessTokensAndSecrets = StringBuilder()

        // When the LiveData has no value yet, nothing is collected and no request is sent.
        multicards.value?.forEach {
            // A card qualifies when all five flags are false, or whenever a manual refund is
            // available, which overrides the other flags.
            if ((it.manuallyRefunded.not() && it.isExpired.not() && it.isHidden.not() && it.refunded.not() && it.isFullyBooked.not()) || it.manualRefundAvailable) {
                // Pairs are joined as token/secret with commas between them, so two cards give
                // "t1/s1,t2/s2".
                if (transactionAccessTokensAndSecrets.isNotBlank()) transactionAccessTokensAndSecrets.append(",")
                transactionAccessTokensAndSecrets.append(it.transactionAccessToken + "/" + it.secret)
            }
        }

        // With no qualifying cards the network call is skipped, but the timestamp below is still
        // updated.
        if (transactionAccessTokensAndSecrets.isNotBlank()) {
            (CoroutineHelpers.callWithApiErrors(
                MulticardStatusFetcher(
                    this, transactionAccessTokensAndSecrets
                ),
                MulticardStatusErrorHandler()
            ))?.also { responses ->

                responses.forEach { r ->

                    r.errorType?.also {
                        // Only these four error types change a card. Responses with no errorType
                        // or with any other value are ignored and left out of the result.
                        when (it) {
                            "novaexpired", "leistungnomatch" -> {
                                if (r.errorType == "leistungnomatch") {
                                    Timber.w("No leistung found on NOVA side for MFK ${r.transactionAccessToken}. It should be marked as expired then since it doesn't exists on NOVA anymore")
                                }
                                multicards.value?.find { it.transactionAccessToken == r.transactionAccessToken }?.apply {
                                    r.savDate?.let { savDate ->
                                        this.savDate = savDate.toLong()
                                        // With a savDate present, the expiration day is set to one
                                        // day before now and formatted as an ISO date.
                                        this.expirationDay = DateUtils2.createCalendar().also {
                                            it.add(Calendar.DAY_OF_YEAR, -1)
                                        }.timeInMillis.let { DateUtils2.formatIsoDateMillis(it) }
                                    } ?: run {
                                        this.expirationDay = null // in case no expiry date for already expired multicards
                                    }

                                    this.failedRefundAmount = r.failedRefundCost
                                    this.manualRefundDate = r.manualRefundRequestDate

                                    // A response is persisted and returned only when its token
                                    // matches a stored card.
                                    accountRepository.updateMulticard(this)

                                    result.add(r)
                                }
                            }
                            "novacanceled", "canceled" -> {
                                multicards.value?.find { it.transactionAccessToken == r.transactionAccessToken }?.apply {
                                    this.isCanceled = true

                                    this.savDate = r.savDate

                                    this.failedRefundAmount = r.failedRefundCost
                                    this.manualRefundDate = r.manualRefundRequestDate

                                    accountRepository.updateMulticard(this)

                                    result.add(r)
                                }
                            }
                            else -> {
                                // noop
                            }
                        }
                    }
                }
            }
        }
        // Set whenever execution reaches here, even when nothing was sent or the call returned
        // null.
        lastSuccessfulMfkSettingsApiCall = DateUtils2.createCalendar().timeInMillis

        return result.toList()
    }

}
