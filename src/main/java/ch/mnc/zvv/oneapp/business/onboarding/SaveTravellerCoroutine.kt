/*
 * Saves the SwissPass entered on AddSwissPassManuallyActivity and routes the activity afterwards.
 * An optional fellow traveller comes from the "fellow_traveller" extra, and the "onboarding" extra
 * (default true) picks the route. Onboarding opens home. Otherwise a fellow traveller either
 * closes the activity or shows the duplicate message. Without a fellow traveller, the activity
 * hands off to FinishSwissPassCoroutine. A false save only hides the loader.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Activity
import android.os.Build
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.start
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.Traveller
import dialogs.showMessageDialog
import kotlinx.coroutines.launch

class SaveTravellerCoroutine(
    private val activity: AddSwissPassManuallyActivity
) {
    suspend operator fun invoke() {
        val intent = activity.intent
        // Before API 33, only the deprecated untyped getParcelableExtra is available. From API 33
        // on, the class-checked overload is used.
        val fellowTraveller = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Traveller>("fellow_traveller")
        } else {
            intent.getParcelableExtra("fellow_traveller", Traveller::class.java)
        }
        val hasTraveller = activity.viewModel().saveTraveller(traveller = fellowTraveller)
        activity.hideLoader()
        if (hasTraveller) {
            // Only a save without a fellow traveller, which updates the main traveller, changes
            // the global login state.
            if (fellowTraveller == null) {
                LoginStateHolder.loginState.value = LoginMethod.WITH_SWISSPASS_NO_SPM
            }
            if (activity.intent.getBooleanExtra("onboarding", true)) {
                activity.setResult(Activity.RESULT_OK)
                HomeActivity.start(activity)
            } else {
                if (fellowTraveller != null) {
                    // A non-empty errorMessage means the customer was already stored. The dialog
                    // appears and the activity stays open.
                    if (activity.viewModel().errorMessage.isNotEmpty()) {
                        showMessageDialog(activity, activity.viewModel().errorMessage)
                    } else {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else {
                    activity.setResult(Activity.RESULT_OK)
                    // Payment-method selection runs in its own coroutine on the activity's
                    // lifecycle scope, after RESULT_OK is set.
                    activity.lifecycleScope.launch {
                        FinishSwissPassCoroutine(activity)()
                    }
                }
            }
        }
    }
}
