/*
 * Loads the user's line subscriptions, collects their line IDs, fetches traffic messages for those
 * lines, and applies both results on the main dispatcher through ApplyTrafficUpdates. A failure
 * while refreshing subscriptions ends the load without applying anything. Only that call is
 * guarded, so errors from the message search propagate to the caller.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import app.util.AppHelpers
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.interceptor.ApiClient

class TrafficLinesViewModel(app: Application) : UserViewModel(app) {
    val repositoryLazy = AppHelpers.lazyResolve(HafasSubscriptionCache::class.java)
    val lines: MutableLiveData<TripResponse.MessageList> = MutableLiveData()
    val subscriptions: MutableLiveData<TripResponse.MessageList> = MutableLiveData()
    @JvmField
    val loading = MutableLiveData<List<HafasSubscriptionResponse.HafasSubscription?>>()
    val messageList = MutableLiveData<TripResponse.MessageList?>()
    val refreshState = MutableLiveData<Boolean>()
    @JvmField
    val enabled = MutableLiveData<Boolean>(true)
    @JvmField
    val disabled = MutableLiveData<Boolean>(false)
    @JvmField
    val hasSubscriptions = ObservableBoolean(false)

    suspend fun loadLineMessages() {
        val subsResponse = try {
            repositoryLazy.value.refreshSubscription(false)
        } catch (exc: Exception) {
            val apiError = ApiClient.toApiError(exc)
            if (apiError != null) {
                EventBus.getDefault().post(ApiErrorHolder(apiError))
            }
            return
        }
        val subscriptionList = subsResponse?.subscriptions ?: emptyList()
        // Each subscription contributes the value of its first non-empty line filter
        val lineIds = subscriptionList.mapNotNull { sub ->
            sub.journeyFilters.firstOrNull { it.type == "LINEID" && it.value.isNotEmpty() }?.value
        }
        // With no line IDs, no search request is made and an empty MessageList is applied instead.
        val messageList: TripResponse.MessageList? = if (lineIds.isEmpty()) {
            TripResponse.MessageList(null)
        } else {
            hafasRepository.getHimSearchByLineIds(lineIds)
        }
        withContext(Dispatchers.Main) {
            ApplyTrafficUpdates(this@TrafficLinesViewModel, subscriptionList, messageList).invoke()
        }
    }
}
