package ch.mnc.zvv.oneapp.business.common

import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.models.Stop

/**
 * The stop search screen's observers, by kind: 0 the search results, 1 the nearby stops,
 * 2 the favourites, 3 the searching flag, 4 the chosen stop.
 */
class SearchStopLambda(
    private val activity: SearchStopActivity,
    private val kind: Int,
) : Observer<Any?> {

    private val callback = SearchStopCallback(activity)

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> callback.searchListener(value as List<Stop>? ?: emptyList())
            1 -> callback.nearbyStopLoadListener(value as List<Stop>? ?: emptyList())
            2 -> if (activity.viewModel.query.get().isNullOrEmpty()) {
                callback.searchListener(value as List<Stop>? ?: emptyList())
            }
            3 -> if (value == true) activity.showLoadingDialog() else callback.busyListener(Unit)
            4 -> if (value != null) callback.stopListener(value)
        }
    }
}
