/*
 * Handles clicks in the settings screen, with dialogId choosing the action: 0 opens KukoActivity
 * with an empty extras bundle, 1 asks for confirmation, 2 performs the reset, and any other id
 * asks for the password. The confirmation dialog's button is itself a SettingsClickAction with id
 * 2, so confirming runs the reset branch.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.core.os.bundleOf
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import kotlinx.coroutines.launch

class SettingsClickAction(private val activity: SettingsActivity, private val dialogId : Int) : () -> Unit {

    override fun invoke() {
        when (dialogId) {
            0 -> {
                val intent = Intent(activity, KukoActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }
            1 -> {
                // The previous dialog is dismissed before currentDialog is replaced, so the
                // replaced dialog is not left open.
                OfferUtils.dismissDialog(activity.currentDialog)
                val message = String.format(
                    "%s\n%s",
                    activity.getString(2131953205),
                    activity.getString(2131953204)
                )
                val positiveText = activity.getString(2131951920)
                activity.currentDialog = OfferUtils.showMessageDialog(
                    activity,
                    message,
                    activity.getString(2131953139),
                    SettingsClickAction(activity, 2),
                    positiveText
                )
            }
            2 -> {
                // Settings are not reset while a check-in is active
                if (activity.paymentService.currentState().tracker != null) {
                    activity.currentDialog = OfferUtils.showMessageDialogWithResource(activity, 2131952064)
                } else {
                    val viewModel = activity.viewModel
                    val resetJob = CoroutineHelpers.appScope.launch(CoroutineHelpers.dispatcher()) {
                        viewModel.resetSettings()
                    }
                    val settingsViewModel = activity.viewModel
                    settingsViewModel.mainUserPassword = null
                    settingsViewModel.updateTitles()
                    // loadData waits for the reset job, so the reloaded data reflects the reset.
                    // The password is cleared and the titles are updated at once, before the reset
                    // completes.
                    CoroutineHelpers.appScope.launch(CoroutineHelpers.dispatcher()) {
                        resetJob.join()
                        settingsViewModel.loadData()
                    }
                    activity.currentDialog = OfferUtils.showMessageDialogWithResource(activity, 2131953019)
                }
            }
            else -> activity.askForPassword()
        }
    }

}
