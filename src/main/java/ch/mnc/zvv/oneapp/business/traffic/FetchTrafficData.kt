/*
 * Loads traffic data in two independent stages and publishes each result on the main dispatcher. A
 * failure in the first search is swallowed, so the second stage still runs. A failure in the
 * second stage is turned into an API error, posted on the default EventBus, and sets
 * `owner.disabled` to true; success sets it to false. `owner.enabled` is set to false after both
 * stages.
 */
package ch.mnc.zvv.oneapp.business.traffic

import ch.mnc.zvv.oneapp.api.hafas.Service
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import app.api.interceptor.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchTrafficData(private val owner: TrafficLinesViewModel) {
    suspend fun invoke() {
        try {
            val r1 = owner.hafasRepository.getHimSearch()
            withContext(Dispatchers.Main) {
                PublishMessages(owner, r1).invoke()
            }
        } catch (e: Exception) {
            // The error text is built and discarded, so nothing reports this failure.
            Service.getError(e).toString()
        }

        var e3: Exception? = null
        try {
            // If this throws, the transport search is skipped and the error path below handles it.
            owner.loadLineMessages()
            val r7 = owner.hafasRepository.getHimSearchByMeansOfTransport()
            withContext(Dispatchers.Main) {
                PublishMessageList(owner, r7).invoke()
            }
            withContext(Dispatchers.Main) {
                SetFlagFalse(owner).invoke()
            }
        } catch (e: Exception) {
            e3 = e
        }

        if (e3 != null) {
            val e4 = ApiClient.toApiError(e3)
            // When no API error can be derived, the failure is dropped and `disabled` keeps its
            // value.
            if (e4 != null) {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(
                        ApiErrorHolder(
                            e4
                        )
                    )
                withContext(Dispatchers.Main) {
                    SetFlagTrue(owner).invoke()
                }
            }
        }

        withContext(Dispatchers.Main) {
            ResetEnabledFlag(owner).invoke()
        }
    }
}
