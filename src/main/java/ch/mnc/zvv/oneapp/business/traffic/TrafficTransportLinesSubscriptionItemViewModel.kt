package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import android.view.accessibility.AccessibilityManager
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.AppContext
import ch.mnc.zvv.oneapp.helpers.PrefKey
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem
import com.ralderel.sdk.core.internal.notification.call.AccessibilityState
import utils.ContextUtils.showMessage
import org.koin.java.KoinJavaComponent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * View model for one line's subscription switch. Each change of isSubscribed sends an add or
 * remove request to the ticketing API.
 */
class TrafficTransportLinesSubscriptionItemViewModel(
    app: Application,
    val lineItem: TrafficLineSubscriptionItem
) : AbstractViewModel(app) {

    // used by accessibility switch
    private val accessibilityManager: Lazy<AccessibilityManager> =
        KoinJavaComponent.inject(AccessibilityManager::class.java)

    // push id sent with the subscription requests
    private val pushIdPreference = PrefKey<String>("push id for firebase cloud messaging v3")
    private val pushid by pushIdPreference

    // view model values and observables
    val transportName = lineItem.product.transportName
    val transportIcon = lineItem.product.transportIcon
    val transportNameBackground = lineItem.product.transportNameBackground
    val transportNameColor = lineItem.product.transportNameColor
    val switchBusy = ObservableBoolean(false)
    val isSubscribed = ObservableBoolean(lineItem.subscription.isSubscribed)

    // the is subscription applied observable is needed to determine if a reset is allowed or not
    val isSubscriptionApplied = ObservableBoolean(lineItem.subscription.isSubscribed)
    val switchVisible = ObservableBoolean(true)
    /**
     * The icon accessibility value is a string resource id. Without it the text is a single space
     * followed by the name.
     */
    val transportDescription = (lineItem.product.transportIconAccessibility?.let {
        AppContext.get().getString(it.toInt())
    } ?: "") + " " + lineItem.product.transportName

    /**
     * Runs after isSubscribed has already changed, so its current value picks the request. False
     * removes the stored subscription and true adds one.
     */
    suspend fun toggleSubscription() {
        if (AccessibilityState.isScreenReaderOn(accessibilityManager.value)) {
            // the switch is hidden in this accessibility mode
            switchVisible.set(false)
        } else {
            // the switch is marked as busy during the request
            switchBusy.set(true)
        }

        if (!isSubscribed.get()) {
            try {
                // A null subscriptionId or pushid throws inside the try and is handled like a
                // failed request.
                val params = mapOf("subscriptionid1" to lineItem.subscription.subscriptionId!!)
                ApiClient.getApi().removeHafasSubscription(pushid!!, params)
            } catch (ex: Exception) {
                // show an error and reset the switch button to previous state
                val e = ApiClient.toApiError(ex)
                if (e != null) {
                    val msg = e.message
                        ?: AppContext.get().getString(R.string.traffic_messages_subscriptions_error)
                    showMessage(msg)
                }
                // Restoring isSubscribed does not launch another toggle for the restored value.
                restoreSubscribed(true)
                return
            }

            // reset subscriptionId
            try {
                // After a successful remove, the stored id is cleared so resetAllowed no longer
                // counts this line.
                lineItem.subscription.subscriptionId = null
                isSubscriptionApplied.set(false)
            } catch (ex: Exception) {
                // show an error and reset the switch button to previous state
                val e = ApiClient.toApiError(ex)
                if (e != null) {
                    val msg = e.message
                        ?: AppContext.get().getString(R.string.traffic_messages_subscriptions_error)
                    showMessage(msg)
                }
                restoreSubscribed(true)
                return
            }
        } else {
            try {
                // Adding sends the message id as the line id, while removing sends the stored
                // subscription id.
                val params = mapOf("lineid1" to (lineItem.message.messageId!!))
                val response = ApiClient.getApi().addHafasSubscription(pushid!!, params)
                // An empty list means no subscription was created. isSubscribed stays true, but
                // isSubscriptionApplied is false.
                if (response.subscriptions.isEmpty()) {
                    // show an error, the subscription is not applied
                    showMessage(
                        AppContext.get().getString(R.string.traffic_messages_subscriptions_synchro_error)
                    )
                    isSubscriptionApplied.set(false)
                    return
                }

                // save/remember subscriptionId
                lineItem.subscription.subscriptionId = response.subscriptions.first().id
                isSubscriptionApplied.set(true)
            } catch (ex: Exception) {
                // show an error and reset the switch button to previous state
                val e = ApiClient.toApiError(ex)
                if (e != null) {
                    val msg = e.message
                        ?: AppContext.get().getString(R.string.traffic_messages_subscriptions_error)
                    showMessage(msg)
                }
                restoreSubscribed(false)
                return
            }
        }
    }

    private var restoringSubscribed = false

    private fun restoreSubscribed(value: Boolean) {
        restoringSubscribed = true
        try {
            isSubscribed.set(value)
        } finally {
            restoringSubscribed = false
        }
    }

    init {
        // run the subscription request whenever the switch changes
        isSubscribed.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (restoringSubscribed) return
                // Busy is set before launch so resetAllowed turns false at once. The finally block
                // clears it even after an early return or exception.
                switchBusy.set(true)
                viewModelScope.launch {
                    try {
                        toggleSubscription()
                    } finally {
                        switchBusy.set(false)
                        switchVisible.set(true)
                    }
                }
            }
        })
    }
}
