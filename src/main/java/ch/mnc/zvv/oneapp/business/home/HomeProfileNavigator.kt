/*
 * Fetches the traveller's user mode, then opens login for anonymous users and the profile screen
 * otherwise.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.profile.ProfileActivity
import ch.mnc.zvv.oneapp.models.UserMode

internal suspend fun navigateToProfile(activity: HomeActivity) {
    when (activity.viewModel.fetchTravellerData()) {
        UserMode.ANONYMOUS -> LoginActivity.launch(activity.resultLauncher, activity)
        else -> {
            val intent = Intent(activity, ProfileActivity::class.java)
            // The bundle is empty, so the profile screen starts with no extras.
            intent.putExtras(bundleOf())
            activity.startActivity(intent)
        }
    }
}
