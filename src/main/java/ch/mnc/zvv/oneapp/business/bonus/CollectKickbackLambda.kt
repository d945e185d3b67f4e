/*
 * Runs the collect action for the bonus details activity. Loading, refreshing and the dialog run
 * on the IO context, while the lookup may be served from the view model's five-minute cache.
 */
package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import app.databinding.ComposeViewBinding2
import kotlinx.coroutines.withContext
import app.offer.OfferUtils

class CollectKickbackLambda(
    private val activity: ZVVBonusDetailsActivity,
) {
    // Shows the first kickback event that has details, otherwise refreshes and shows a message
    suspend fun collect() {
        withContext(CoroutineHelpers.getIoContext()) {
            activity.loadDetails()
        }

        // A null fetch result, a null events list or no event with details all lead to the message
        // branch.
        val unvalidatedEvent = activity.viewModel.fetchKickbackInfo()
            ?.events
            ?.firstOrNull { it.details != null }

        if (unvalidatedEvent != null) {
            (activity.binding as ComposeViewBinding2?)?.composeView?.setContent {
                KickbackEventComposable(unvalidatedEvent)
            }
            withContext(CoroutineHelpers.getIoContext()) {
                activity.refresh()
            }
        } else {
            // Nothing to show: refresh the data and tell the user
            withContext(CoroutineHelpers.getIoContext()) {
                activity.refresh()
                OfferUtils.showMessageDialogWithResource(
                    activity,
                    R.string.message_no_collectable_kickbacks,
                    null,
                    { OfferUtils.closeDialog(activity) },
                )
            }
        }
    }

}
