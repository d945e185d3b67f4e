package ch.mnc.zvv.oneapp.business.traffic

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.models.TrafficLineSubscriptionItem

class TrafficTransportLinesSubscriptionViewModel(
    @get:JvmName("application")
    val application: Application,
    lineSubItem: List<TrafficLineSubscriptionItem>
) : AbstractViewModel(application) {

    val hasItems = MutableLiveData(lineSubItem.isNotEmpty())
    val itemViewModels = ArrayList(lineSubItem.map {
        TrafficTransportLinesSubscriptionItemViewModel(application, it)
    })

    // reset state
    val isResetting = ObservableBoolean(false)
    /**
     * Every item's switchBusy and isSubscriptionApplied are registered as dependencies, so this
     * notifies on any change. It is false while any switch is busy and otherwise true if at least
     * one subscription is applied.
     */
    val resetAllowed =
        object: ObservableBoolean(*(itemViewModels.map { it.switchBusy } + itemViewModels.map {
            it.isSubscriptionApplied
        }).toTypedArray()) {
            override fun get(): Boolean {
                // The observable changes if a switch button is busy (switching) or its subscription is applied
                return if (itemViewModels.any { it.switchBusy.get() }) {
                    // a switch button is busy, no reset allowed
                    false
                } else {
                    itemViewModels.any { it.isSubscriptionApplied.get() }
                }
            }
        }

}
