package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import app.context.intentOf
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.UsedPlace

class SearchStopCallback2(
    val activity: SearchStopRefinedActivity,
    val type: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Type 0 expects a List<UsedPlace>, and null throws NullPointerException. Any other type
        // expects a Stop, saves it, returns it as "stop" with RESULT_OK and closes the activity.
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val savedData = value as List<UsedPlace>?
                activity.viewModel.updateRecentAndFavorites(savedData!!)
            }
            else -> {
                val stop = value as Stop
                activity.viewModel.toggleFavorite(stop, false)
                activity.setResult(Activity.RESULT_OK, intentOf("stop" to stop))
                activity.finish()
            }
        }
    }
}
