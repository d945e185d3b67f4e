/*
 * Shows the detail screen for one saved trip by putting a Compose view inside a data-bound frame
 * layout. A single MutableStateFlow holds the SavedTrip and is shared by two paths. onResume asks
 * the repository for a fresh copy and writes it back into the flow. The composable collects the
 * flow and redraws when that write lands. The flow is built lazily on its first access, which may
 * come from either path.
 */
package ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.repository.SavedTripRepository
import app.databinding.ComposeFrameBinding
import di.lazyResolve
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop

class HomePlannedTripDetailActivity : BaseActivity2() {

    override fun getScreenTitle(): String {
        return getString(R.string.sfdc_trips)
    }

    private val tripRepository by lazyResolve<SavedTripRepository>()
    /**
     * Deferred with lazy so the intent extra is read on first use, not at construction. The trip
     * comes under the "trip" extra (CicoActionLambda kind 20).
     */
    @Suppress("UNCHECKED_CAST")
    private val savedTripState = lazy {
        CicoActionLambda(this, 20)() as MutableStateFlow<SavedTrip?>
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeBinding: ComposeFrameBinding =
            DataBindingUtil.inflate(layoutInflater, R.layout.compose, null, false)!!
        setContentBinding(composeBinding)
        (binding as ComposeFrameBinding?)?.composeView?.setContent {
            PlannedTripDetailScreen(this)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // If the flow still holds null, refreshTrip is not called and trip stays null.
            val trip = savedTripState.value.value?.let { tripRepository.refreshTrip(it) }
            // A null result leaves the current value in place, so the screen keeps the last known
            // trip.
            if (trip != null) {
                savedTripState.value.value = trip
            }
        }
    }

    /** The detail of the current trip; nothing is drawn while no trip is known. */
    @Composable
    private fun PlannedTripDetailScreen(activity: HomePlannedTripDetailActivity) {
        val savedTrip = activity.savedTripState.value.collectAsState().value ?: return
        val trip = savedTrip.trip
        // Origin and destination are converted with toSimpleStop, and the launcher is null on this
        // screen; the content object is built and invoked at once.
        PlannedTripContent(activity, trip.origin.toSimpleStop(), trip.destination.toSimpleStop(), trip, null, savedTrip)()
    }
}
