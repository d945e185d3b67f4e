package ch.mnc.zvv.oneapp.business.common

import androidx.lifecycle.Observer

/**
 * The refined stop search's observers, by kind: 0 the chosen stop, which is saved as used and
 * returned to the caller.
 */
class RefinedStopLambda(
    private val activity: SearchStopRefinedActivity,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0 && value != null) SearchStopCallback2(activity, 1)(value)
    }
}
