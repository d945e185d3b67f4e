/*
 * Holds the listener lambdas for SearchStopActivity. Search results replace the items in the
 * list's adapter, and message IDs open dialogs. A chosen stop ends the activity with a result. The
 * location and nearby-stop listeners act only while the activity's searchMode matches their kind,
 * then reset it to null, so a later event of the same kind is ignored.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.location.Location
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.business.appContext
import dialogs.showMessageDialog
import ui.extrasIntent
import utils.ContextUtils.showMessage

class SearchStopCallback(val activity: SearchStopActivity) {
    val searchListener: (List<Stop>) -> Unit = { results ->
        (activity.binding?.resultsList?.adapter as BindingRecyclerAdapter<Stop>).setItems(results)
    }

    val currentLocationListener: (Location) -> Unit = { location ->
        if (activity.searchMode == StopSearchOrigin.CurrentLocation) {
            activity.viewModel.busy.value = false
            activity.viewModel.onLocationFound(location)
            activity.searchMode = null
        }
    }

    val nearbyStopLoadListener: (List<Stop>) -> Unit = {
        if (activity.searchMode == StopSearchOrigin.NearbyStops) {
            activity.viewModel.loading.value = false
            activity.viewModel.startLocationUpdates()
            activity.searchMode = null
        }
    }

    val messageListener: (Int) -> Unit = { textId ->
        activity.showMessageDialog(textId)
    }

    val stopListener: (Any?) -> Unit = l@{
        // A null stop shows a generic error and leaves the activity open.
        val stop = it as Stop? ?: run {
            showMessage(R.string.error_generic)
            return@l
        }

        if (stop.isCurrentLocation) {
            // A current-location stop gets the localized label as its name before it is returned.
            stop.name = appContext().getString(R.string.text_current_location)
        }

        // The activity's request goes back with the stop so the caller receives it again.
        val data = extrasIntent(
            "stop" to stop,
            "request" to activity.request
        )
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    /**
     * The value passed in is ignored; each call only dismisses the loading dialog.
     */
    val busyListener: (Unit) -> Unit = {
        activity.dismissLoadingDialog()
    }
}
