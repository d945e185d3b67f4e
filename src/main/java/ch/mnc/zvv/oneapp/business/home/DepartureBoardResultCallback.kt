/*
 * Receives activity results for three launchers, told apart by variant. Variants 0 and 1 take a
 * picked Stop and store it through selectStop, either as the selected stop or as the direction
 * stop. Every other variant expects an ActivityResult whose intent carries departure options.
 * Those options are then saved and applied in a coroutine bound to the activity's lifecycle.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch
import androidx.activity.result.ActivityResultCallback

class DepartureBoardResultCallback(
    val activity: DepartureBoardSearchActivity,
    val variant: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (variant) {
            0 -> {
                // A null result passes the nullable cast and is ignored. A value that is not a
                // Stop throws ClassCastException.
                val stop = result as Stop?
                if (stop != null) {
                    activity.selectStop(stop, activity.viewModel.selectedStop)
                }
            }
            1 -> {
                val stop = result as Stop?
                if (stop != null) {
                    activity.selectStop(stop, activity.viewModel.directionStop)
                }
            }
            else -> {
                // This cast throws if the launcher returns anything other than an ActivityResult.
                val activityResult = result as ActivityResult
                // Any other result code is ignored.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        // Below API 33 (Tiramisu), the untyped getParcelableExtra reads the extra.
                        // From API 33 on, BundleArgs reads it. Either way the value is cast to
                        // DepartureOptions or null.
                        val options = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra<Parcelable>("departure_options")
                        } else {
                            BundleArgs.getDepartureOptionsExtra(data) as Parcelable?
                        }) as DepartureOptions?
                        if (options != null) {
                            // saveOptions suspends, so it runs in lifecycleScope, which is
                            // cancelled when the activity is destroyed.
                            activity.lifecycleScope.launch {
                                activity.saveOptions(options)
                            }
                        }
                    }
                }
            }
        }
    }
}
