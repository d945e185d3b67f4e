/*
 * Reacts to an ApiError according to its type string: it opens a Lokalnetz selection screen, sets
 * a resync message, clears phone-number data, updates and saves the multicard, or marks it
 * canceled and reloads it. The handler keeps no state of its own. It acts only through the
 * launcher, the fragment, the observable field and the view model it is given. handle returns true
 * for the types it settles fully. The phone-token and canceled types change state but return
 * false, so the caller goes on with its own handling. Saves and reloads are launched on the app
 * scope and are not awaited.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.ApiErrorHolder
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import util.getAppContext
import java.io.Serializable

class ApiErrorHandler(
    private val multicardDevaluationLokalnetzSelectionResult: ActivityResultLauncher<Intent?>,
    private val fragment: Fragment,
    private val stop: Stop?,
    private val needResyncTickets: ObservableField<String?>,
    private val viewModel: MulticardViewModel2
) {
    // Returns true when the error has been fully handled here.
    suspend fun handle(error: ApiError): Boolean {
        if (error.type.startsWith("multiplelokalnetze:")) {
            // Strips the prefix and splits the rest on commas, so "multiplelokalnetze:X,Y" gives
            // [X, Y], and a bare prefix gives a one-element list holding an empty string.
            val lokalnetze = Regex("^multiplelokalnetze:").replace(error.type, "").split(",")
            val intent = Intent(fragment.requireActivity(), MulticardDevaluationLokalnetzSelectionActivity::class.java)
            // This branch requires a non-null stop; the !! throws otherwise.
            intent.putExtra("from", stop!!)
            // The cast makes putExtra use its Serializable overload for the list.
            intent.putExtra("lokalnetze", lokalnetze as Serializable)
            multicardDevaluationLokalnetzSelectionResult.launch(intent)
            return true
        } else if (error.type == "indexalreadyused") {
            // The server's message becomes the resync text, while the two timeout types below
            // share one fixed string.
            needResyncTickets.set(error.message)
            return true
        } else if (error.type == "networkerror:datatimeout" || error.type == "locktimeout") {
            needResyncTickets.set(getAppContext().getString(R.string.multicard_need_resync_tickets_schedule))
            return true
        } else if (error.type == "phonenumbertokenobsolete") {
            // No return here, so this case ends with false after the phone data is cleared.
            viewModel.clearRegisteredPhoneNumber()
            viewModel.clearPhoneNumberToken()
        } else if (error.type == "invaliddidokfrom") {
            if (viewModel.isStopExempt()) {
                viewModel.multicard.needDepartureStop = true
            } else {
                // Assigns a fixed text to lokalnetz so that the save below writes a changed
                // multicard.
                viewModel.multicard.lokalnetz = "dummy for DB update"
            }
            // The save runs on its own and is not awaited, so the event below may be posted before
            // the save finishes.
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                MulticardRepositorySaver(viewModel).save()
            }
            // The event keeps the original type but replaces the message with a localized one.
            EventBus.getDefault().post(
                ApiErrorHolder(
                    ApiError(
                        error.type,
                        getAppContext().getString(R.string.reduced_swissbe_error)
                    )
                )
            )
            return true
        } else if (error.type == "canceled") {
            // The canceled flag is set before the reload writes the multicard, which then falls
            // through to return false.
            viewModel.multicard.isCanceled = true
            CoroutineHelpers.appScope.launch(CoroutineHelpers.getMainContext()) {
                MulticardReloader(viewModel).reload()
            }
        }
        return false
    }
}
