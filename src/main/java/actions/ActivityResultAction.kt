package actions

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.core.content.IntentCompat
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

/**
 * The result callbacks of the composed screens; [kind] selects which one this instance stands for.
 * Kind 21: the stop search of the tickets tab came back; a picked stop goes to the view model
 * ([target]), which loads the ticket options for it. A cancelled search changes nothing.
 */
class ActivityResultAction(
    private val kind: Int,
    private val activity: Activity?,
    private val target: Any?,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            21 -> {
                val reply = result as ActivityResult
                val data = reply.data
                if (reply.resultCode != Activity.RESULT_OK || data == null) return
                val stop = IntentCompat.getParcelableExtra(data, "stop", Stop::class.java)
                val viewModel = target as TicketsViewModel
                viewModel.viewModelScope.launch { viewModel.onStopSelected(viewModel, stop) }
            }
            else -> throw IllegalArgumentException("Unknown result action kind $kind")
        }
    }
}
