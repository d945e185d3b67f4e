package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TransportMeans
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent.inject

/**
 * Overview of traffic messages for the subscribed lines
 */
class TrafficMessageOverviewViewModel(app: Application) : AbstractViewModel(app) {

    /**
     * Line subscription repository
     */
    private val repository: HafasSubscriptionCache by inject(HafasSubscriptionCache::class.java)

    /**
     * List of traffic messages.
     */
    val messages: MutableLiveData<Any> = MutableLiveData()

    /**
     * Subscribed lines to be shown if no message is available
     */
    val lineIds: MutableLiveData<Any> = MutableLiveData()

    /**
     * The list if no messages are available
     */
    val overviewData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Boolean which indicates the loading state of the view
     */
    val showProgress: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Boolean which shows the message containing all the lines
     */
    val showAll: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Boolean which shows that there are no messages and lines
     */
    val showNone: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Boolean which indicates whether any lines are subscribed
     */
    val hasLines: ObservableBoolean = ObservableBoolean(false)

    /**
     * Whether the settings tab is shown instead of the messages
     */
    val settingsSelected: ObservableBoolean = ObservableBoolean(false)

    /**
     * The last loaded message list
     */
    val messageList: MutableLiveData<TripResponse.MessageList?> = MutableLiveData()

    /**
     * Transport means the shown messages are limited to; empty shows all
     */
    val filters: MutableLiveData<List<TransportMeans>> = MutableLiveData(emptyList())

    /**
     * Load data for overview
     */
    suspend fun loadOverview() {
        // A null response or a null subscription list counts as having no subscriptions.
        val pushSubscriptions =
            repository.refreshSubscription(false)
                ?.subscriptions ?: listOf()
        // Each subscription contributes the value of its first LINEID filter with a non-empty
        // value. Subscriptions without one are dropped, so lineIds can be shorter than
        // pushSubscriptions.
        val lineIds =
            pushSubscriptions.mapNotNull { i: HafasSubscriptionResponse.HafasSubscription ->
                with(i) {
                    return@mapNotNull journeyFilters.firstOrNull { j: HafasSubscriptionResponse.JourneyFilter ->
                        (j.type == "LINEID" && j.value.isNotEmpty())
                    }?.value
                }
            }

        // With no line IDs the search is skipped and a message list with null messages is used
        // instead.
        val messageList = if (lineIds.isEmpty()) {
            TripResponse.MessageList(null)
        } else {
            hafasRepository.getHimSearchByLineIds(lineIds)
        }

        with(settingsRepository) {
            // LiveData values must be set on the main thread, so all view state is published
            // inside this one Main context. showProgress is cleared last.
            withContext(Dispatchers.Main) {
                // Shown only when there are neither messages nor subscriptions. Subscriptions
                // without a usable line filter still count as subscriptions here.
                showNone.value =
                    messageList.messages.isNullOrEmpty() && pushSubscriptions.isEmpty()
                messages.value = messageList.messages
                this@TrafficMessageOverviewViewModel.messageList.value = messageList
                // The LiveData receives the full subscription objects, not the extracted IDs. The
                // qualifier is needed because the local lineIds shadows the property.
                this@TrafficMessageOverviewViewModel.lineIds.value = pushSubscriptions
                this@TrafficMessageOverviewViewModel.hasLines.set(pushSubscriptions.isNotEmpty())
                showProgress.value = false
            }
        }
    }
}
