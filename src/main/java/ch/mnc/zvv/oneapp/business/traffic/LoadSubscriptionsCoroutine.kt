/*
 * Reloads subscriptions in two steps. If the first step fails, an ApiErrorHolder is posted on
 * EventBus when the exception maps to an API error, loadingFlag is cleared, and the function
 * returns. Otherwise the fetched lines are added, and loadingFlag is cleared at the end in every
 * case.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.HafasLine
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient
import org.greenrobot.eventbus.EventBus

internal suspend fun LineSubscriptionViewModel.reloadSubscriptions() {
    try {
        loadSubscriptions()
    } catch (e: Exception) {
        ApiClient.toApiError(e)?.let {
            EventBus.getDefault().post(ApiErrorHolder(it))
        }
        withContext(sessionManager.main) { clearLoadingFlag() }
        return
    }

    try {
        val linesResponse = hafasRepository.getAllSubscriptions()
        linesResponse.lines?.let { rawLines ->
            val items = mutableListOf<HafasLine>()
            for (item in rawLines) {
                val lineId = item.lineId
                if (lineId != null && lineId.isNotEmpty()) {
                    items.add(item)
                }
            }
            // addLines sets LiveData.value, which must happen on the main thread.
            withContext(sessionManager.main) { addLines(items) }
        }
    } catch (e: Exception) {
        Service.getError(e).toString()
        // postValue can be called from a background thread, so the failure is reported without
        // switching context.
        loadingState.postValue(true)
    }

    withContext(sessionManager.main) { clearLoadingState() }
}
