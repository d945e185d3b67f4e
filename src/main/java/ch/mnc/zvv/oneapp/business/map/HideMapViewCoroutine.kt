/*
 * Hides the map activity's progress bar; does nothing if the binding or the bar is null.
 */
package ch.mnc.zvv.oneapp.business.map

import android.view.View

class HideMapViewCoroutine(private val activity: MapActivity) {
    suspend operator fun invoke() {
        activity.binding?.progressBar?.let {
            it.visibility = View.GONE
        }
    }
}
