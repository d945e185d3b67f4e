package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lifecycle handler of the check-in screen (as ComposeLambdaAdapter variant 3): on create the
 * traveller sheet's result goes to the view model, on resume the check-in's travellers are loaded again.
 */
class ActivityEventHandler(
    val activity: AppCompatActivity?,
    val viewModel: CicoViewModel,
    val context: Context,
    val scope: CoroutineScope,
) : (LifecycleOwner, Lifecycle.Event) -> Unit {
    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> activity?.supportFragmentManager?.setFragmentResultListener(
                "REQUEST_TRAVELLERS", activity
            ) { _, bundle -> viewModel.onTravellersChanged(bundle) }
            Lifecycle.Event.ON_RESUME -> scope.launch { viewModel.loadCico() }
            else -> Unit
        }
    }
}
