/*
 * Delegates nearby-station selection to the view model's shared ticket state, passing the activity
 * and result launcher, and suspends until that call returns.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity

internal suspend fun selectNearbyStation(
    viewModel: TicketsViewModel,
    activity: AppCompatActivity,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    viewModel.sharedTicketState.selectNearbyStation(activity, launcher)
}
