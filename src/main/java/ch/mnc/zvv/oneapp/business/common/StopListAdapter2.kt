/*
 * Binds stop rows for two screens, and the constructor picks which. On the search screen the items
 * are Stop objects; on the nearby-stop screen they are pairs of a string and a number. Each bind
 * builds a fresh item view model and sets it as binding variable 6.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.BindingViewHolder
import ch.mnc.zvv.oneapp.extensions.LayoutBindingAdapter
import ch.mnc.zvv.oneapp.models.Stop

class StopListAdapter2 : LayoutBindingAdapter {
    /**
     * Set to 0 for SearchStopRefinedActivity and 1 for SelectNearbyStopActivity. onBindViewHolder
     * casts activity and items according to it, so an item of the wrong type throws
     * ClassCastException.
     */
    val type: Int
    val activity: BaseActivity2

    constructor(activity: SelectNearbyStopActivity) : super(2131559819) {
        type = 1
        this.activity = activity
    }

    constructor(activity: SearchStopRefinedActivity) : super(2131559821) {
        type = 0
        this.activity = activity
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        when (type) {
            0 -> {
                val searchActivity = activity as SearchStopRefinedActivity
                val application = searchActivity.application
                val stop = items[position] as Stop
                val vm = StopDistanceViewModel(
                    application,
                    position,
                    stop,
                    SearchStopCallback2(searchActivity, 1)
                )
                val binding = holder.binding
                binding.setVariable(6, vm)
                // Applies the new view model at once, so a recycled row does not show the previous
                // item's values until the next frame.
                binding.executePendingBindings()
            }
            else -> {
                val nearbyActivity: Activity = activity as SelectNearbyStopActivity
                val application = nearbyActivity.application
                // Only the row at position 0 is flagged as first.
                val isFirst = position == 0
                @Suppress("UNCHECKED_CAST")
                val item = items[position] as Pair<String, Number>
                val vm = StopDistanceItem(
                    application,
                    isFirst,
                    item,
                    DeferredActionRunner(position, 0, nearbyActivity)
                )
                val binding = holder.binding
                binding.setVariable(6, vm)
                binding.executePendingBindings()
            }
        }
    }
}
