/*
 * Fetches push subscriptions from the subscription cache on a background coroutine as soon as the
 * view model is created, keeps only those that filter on a line, and publishes them for the view.
 * The view observes lineData for the kept subscriptions, and showProgress and showError for state.
 * Progress starts true and is cleared on success and on failure. Values are set with postValue
 * because the work runs off the main thread.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineDispatchers
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.repository.HafasSubscriptionCache
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent.inject

/**
 * ViewModel for handling push notification settings for lines
 */
class LinePushViewModel(application: Application) : AbstractViewModel(application) {

    /**
     * Line subscription repository
     */
    private val repository: HafasSubscriptionCache by inject(HafasSubscriptionCache::class.java)

    /**
     * Available lines
     */
    val lines = mutableListOf<Any>()

    /**
     * List of line subscriptions
     */
    private var lineSubscriptions: List<HafasSubscriptionResponse.HafasSubscription> =
        listOf()

    /**
     * Available line data
     */
    val lineData: MutableLiveData<Any> = MutableLiveData()

    /**
     * Boolean which indicates the loading state of the view
     */
    val showProgress: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * Boolean which indicates whether an error should be shown
     */
    val showError: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        with(viewModelScope) {
            // The job belongs to viewModelScope, so it is cancelled when the view model is
            // cleared.
            launch(CoroutineDispatchers.background()) {
                loadLineSubscriptions()
            }
        }
    }

    /**
     * Loads the subscriptions which filter on a line
     */
    suspend fun loadLineSubscriptions() {
        val subscriptionResponse = try {
            repository.refreshSubscription(true)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled load is not shown as an error.
            throw e
        } catch (e: Exception) {
            // On failure, lineSubscriptions and lineData keep their previous values.
            showError.postValue(true)
            showProgress.postValue(false)
            return
        }
        // A subscription is kept when any of its journey filters has type "LINEID" and a non-empty
        // value. For example, filters ("LINEID", "") and ("X", "a") drop it. A null response or
        // null list gives an empty list.
        lineSubscriptions =
            subscriptionResponse?.subscriptions?.filter { i: HafasSubscriptionResponse.HafasSubscription ->
                with(i) {
                    entry@ for (journeyFilter in journeyFilters) {
                        with(journeyFilter) {
                            if ((type == "LINEID") && value.isNotEmpty()) {
                                return@filter true
                            }
                        }
                    }
                    return@filter false
                }
            }?.toList() ?: listOf()
        // An empty list is also posted when nothing matches.
        lineData.postValue(lineSubscriptions)
        showProgress.postValue(false)
    }
}
