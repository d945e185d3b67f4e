package callbacks

import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardTicketCheck
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

/**
 * The confirm button of a dialog. Kind 11: the user confirmed the stop of a multicard whose stop
 * needs no check, so the tickets for [stop] are checked as for any other stop.
 */
class DialogConfirmAction(
    private val target: Any,
    private val stop: Stop?,
    private val zones: String?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val fragment = target as MulticardFragment
                fragment.addJob(fragment.lifecycleScope.launch { MulticardTicketCheck(fragment, ObservableField<String?>(), stop, zones)() })
            }
        }
    }
}
