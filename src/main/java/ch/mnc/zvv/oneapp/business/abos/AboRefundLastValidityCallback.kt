/*
 * Handles both halves of changing a refund's last validity date, with callbackId choosing the
 * role. As callback 0 it takes a newly chosen date and reloads the offer under a loader only if
 * the date differs from the current offer's date or that date is null; the Boolean result goes to
 * a new instance with id 1. As callback 1 it refreshes the views and, if a new offer arrived with
 * another date, adopts that date and shows a warning dialog.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import app.offer.OfferUtils

class AboRefundLastValidityCallback(
    private val activity: AboRefundLastValidityActivity,
    private val callbackId: Int
) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when(callbackId) {
            0 -> {
                val lastValidityTime = o as Long?
                if (lastValidityTime != null) {
                    val hasChanged: Boolean
                    val refundOffer = activity.viewModel.novaSavOffer.lastValidityTime
                    hasChanged = if (refundOffer == null) {
                        true
                    } else {
                        refundOffer != lastValidityTime
                    }

                    if (hasChanged) {
                        // Reload the refund offer for the newly chosen date; the result comes back as callback 1
                        activity.attachJob(
                            activity.lifecycleScope.launchWithLoader(
                                block = {
                                    activity.viewModel.loadRefundOffer(lastValidityTime)
                                },
                                onResult = AboRefundLastValidityCallback(activity, 1)
                            ),
                            null
                        )
                    }
                }
            }
            else -> {
                val refundOfferChanged = o as Boolean
                activity.updateViews()
                // If callback 0 observes this live data, the write re-enters it, but the dates
                // then match, so no further reload starts.
                if (refundOfferChanged &&
                    activity.viewModel.novaSavOffer.lastValidityTime != activity.viewModel.lastValidityLiveData.value) {
                    activity.viewModel.lastValidityLiveData.value = activity.viewModel.novaSavOffer.lastValidityTime
                    activity.currentDialog = OfferUtils.showMessageDialogWithResource(activity, R.string.validity_start_changed_warning)
                }
            }
        }
    }
}
