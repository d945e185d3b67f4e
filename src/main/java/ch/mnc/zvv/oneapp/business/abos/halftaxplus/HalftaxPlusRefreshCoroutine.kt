/*
 * Refreshes the current balances in a HalftaxPlusStore after a fixed 15-second wait. It uses the
 * SwissPass token to fetch balance info and merges it into the store's items by contractId.
 * Cancellation is rethrown, while any other failure is logged and clears the loading flag.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.CancellationException
import android.util.Log
import app.api.interceptor.ApiClient

suspend fun halftaxPlusRefreshCoroutine(store: HalftaxPlusStore) {
    try {
        // Keeps everything but currentBalance. For example, an item with balance 10 becomes 25 if
        // the response has 25 for its contractId, and stays 10 if there is no match.
        fun HtaPlusBalanceInfo.updateWith(newInfo: HtaPlusBalanceInfo?): HtaPlusBalanceInfo =
            this.copy(currentBalance = newInfo?.currentBalance ?: this.currentBalance)

        delay(15000L)
        // A null token skips the update entirely and leaves isLoading untouched.
        store.service.value.awaitReady()?.let { token ->
            val balanceInfo = ApiClient.instance.api.getNovaHtaPlusBalanceInfo(token, "sbb")
            store.items = store.items.map { item ->
                item.updateWith(balanceInfo.find { it.contractId == item.contractId })
            }
            store.isLoading.value = false
        }
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, including cancellation during the
        // delay.
        throw e
    } catch (e: Exception) {
        Log.w("HalftaxPlusRefresh", "Balance refresh failed", e)
        store.isLoading.value = false
    }
}

/** [halftaxPlusRefreshCoroutine] for [store], started with [run]. */
class HalftaxPlusRefreshCoroutine(val store: HalftaxPlusStore) {
    suspend fun run() = halftaxPlusRefreshCoroutine(store)
}
