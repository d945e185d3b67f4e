/*
 * Handles clicks in two ways, chosen by variant. Variant 0 leaves the screen, and any other
 * variant opens the map for the selected stop.
 */
package ch.mnc.zvv.oneapp.business.home

import android.view.View
import ch.mnc.zvv.oneapp.business.map.MapLauncher

class DepartureBoardClickListener(
    val activity: DepartureBoardSearchActivity,
    val variant: Int
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (variant) {
            0 -> {
                // Without an activity below to return to, open the home screen instead
                if (activity.isTaskRoot) {
                    HomeActivity.start(activity)
                } else {
                    activity.finishAfterTransition()
                }
            }
            else -> {
                // The selected stop may be unset.
                val stop = activity.viewModel.selectedStop.get()
                // In that case a null name is passed to openMap.
                MapLauncher.openMap(activity, stop?.name)
            }
        }
    }
}
