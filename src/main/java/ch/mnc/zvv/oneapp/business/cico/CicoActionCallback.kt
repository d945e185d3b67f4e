/*
 * Acts as a no-argument callback whose behaviour is fixed by kind: 0 starts a location-based
 * check-in, and any other value checks out and counts the action toward an in-app review prompt.
 * Both paths work through the view model's cicoService and its journeyModel.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.requestAppReview
import app.journey.CicoState
import com.patloew.colocation.CoLocation
import kotlinx.coroutines.launch
import utils.ContextUtils
import ch.mnc.zvv.oneapp.models.CICO_COUNT_FOR_IN_APP

class CicoActionCallback(
    val viewModel: CicoViewModel,
    val context: Context,
    val kind: Int,
) : () -> Unit {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val cicoService = viewModel.cicoService
                // Only a checked-out journey moves to CHECKING_IN; any other state is left as is,
                // but the location check-in below still runs.
                if (cicoService.journeyModel.checkInStateFlow.value == CicoState.CHECKED_OUT) {
                    cicoService.journeyModel.setCicoState(CicoState.CHECKING_IN)
                }
                val coLocation = CoLocation.from(context)
                viewModel.viewModelScope.launch {
                    viewModel.checkInLocation(coLocation, false)
                }
            }

            else -> {
                val activity = ContextUtils.findActivity(context)
                val cicoService = viewModel.cicoService
                cicoService.journeyModel.checkOutIfTracking()

                // The count grows even when no AppCompatActivity is found. Because the test is >=,
                // the review is requested on every checkout once the threshold is reached.
                cicoService.cicoCount++
                if (cicoService.cicoCount >= CICO_COUNT_FOR_IN_APP) {
                    (activity as? AppCompatActivity)?.requestAppReview()
                }
            }
        }
    }
}
