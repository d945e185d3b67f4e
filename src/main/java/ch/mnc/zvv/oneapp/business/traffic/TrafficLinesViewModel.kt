package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData as W_2
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import app.util.AppHelpers
import org.greenrobot.eventbus.EventBus as EventDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

/**
 * Holds the traffic line list and subscription state; loadLineMessages fills it from the
 * subscription cache and the line search.
 */
class TrafficLinesViewModel(app: Application) : UserViewModel(app) {
    val repositoryLazy = AppHelpers.lazyResolve(HafasSubscriptionCache::class.java)
    val lines: W_2<TripResponse.MessageList> = W_2()
    val subscriptions: W_2<TripResponse.MessageList> = W_2()
    @JvmField
    val loading = W_2<List<HafasSubscriptionResponse.HafasSubscription?>>()
    val messageList = W_2<TripResponse.MessageList?>()
    val refreshState = W_2<Boolean>()
    @JvmField
    val enabled = W_2<Boolean>(true)
    @JvmField
    val disabled = W_2<Boolean>(false)
    @JvmField
    val hasSubscriptions = ObservableBoolean(false)

    suspend fun loadLineMessages() {
        val subsResponse = try {
            repositoryLazy.value.refreshSubscription(false)
        } catch (exc: Exception) {
            val apiError = ApiClient.toApiError(exc)
            if (apiError != null) {
                EventDispatcher.getDefault().post(ApiErrorHolder(apiError))
            }
            return
        }
        // A null response counts as having no subscriptions.
        val subscriptionList = subsResponse?.subscriptions ?: emptyList()
        // Each subscription contributes the value of its first non-empty line filter
        val lineIds = subscriptionList.mapNotNull { sub ->
            sub.journeyFilters.firstOrNull { it.type == "LINEID" && it.value.isNotEmpty() }?.value
        }
        // With no line ids the search is skipped, but an empty message list is still applied so
        // stale lines get cleared.
        val messageList: TripResponse.MessageList? = if (lineIds.isEmpty()) {
            TripResponse.MessageList(null)
        } else {
            hafasRepository.getHimSearchByLineIds(lineIds)
        }
        // Only the result is applied on the main dispatcher; the fetches above run in the caller's
        // context.
        withContext(Dispatchers.Main) {
            ApplyTrafficUpdates(this@TrafficLinesViewModel, subscriptionList, messageList).invoke()
        }
    }
}
