/*
 * Keeps the user's line subscriptions for the traffic screens. loadSubscriptions asks the lazily
 * resolved repository for a refreshed list and keeps only the subscriptions that follow a line.
 * Failures do not reach the caller: they are converted to an API error and posted on the default
 * EventBus. The init block starts a reload on the main context as soon as the view model is built.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import di.Injector
import kotlinx.coroutines.launch

class LineSubscriptionViewModel constructor(application: Application) :
    UserViewModel(application) {

    /**
     * Resolved from the injector only on the first access to value, so building the view model
     * does not create the repository.
     */
    private val repositoryLazy =
        Injector.lazyResolve(HafasSubscriptionCache::class.java)

    val subscriptionItems = ArrayList<ch.mnc.zvv.oneapp.models.HafasLine>()

    var subscriptions : List<HafasSubscriptionResponse.HafasSubscription> = emptyList()
        private set

    val linesLiveData = MutableLiveData<Any>()
    @JvmField
    val loadingFlag = MutableLiveData(true)
    val loadingState = MutableLiveData(false)

    init {
        // instance is created but not kept
        MutableLiveData<Any>()

        viewModelScope.launch(context = CoroutineHelpers.getMainContext()) {
            reloadSubscriptions()
        }
    }


    suspend fun loadSubscriptions() {
        try {
            val response = repositoryLazy.value.refreshSubscription(true)
            // A null response gives an empty list. A subscription is kept only if some journey
            // filter has type "LINEID" and a non-empty value, so a null or empty filter list drops
            // it.
            subscriptions = (response?.subscriptions ?: emptyList()).filter { subscription ->
                if (subscription.journeyFilters?.isEmpty() == false) {
                    subscription.journeyFilters!!.any { filter -> filter.type == "LINEID" && filter.value.isNotEmpty() }
                } else {
                    false
                }
            }.toList()
        } catch (ex: Exception) {
            // If the exception cannot be turned into an API error, it is swallowed and
            // subscriptions keeps its previous value.
            var error = ApiClient.toApiError(ex)
            if (error != null){
                // posts the error event
                org.greenrobot.eventbus.EventBus.getDefault().post(ApiErrorHolder(error))
            }
        }
    }
}
