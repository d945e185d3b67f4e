/*
 * Submits the refund held by ProductRefundOverviewActivity's view model from a coroutine and
 * reacts to the result. A multicard refund whose failed refund amount is already known only
 * triggers a refresh. Otherwise submitRefund runs and reports any error through an
 * ObservableField. When a response comes back, the refund is marked as pending, success is
 * tracked, the home screen may open and the activity finishes; without one, failure is tracked.
 * After that, any stored error is shown in a dialog.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.databinding.ObservableField
import app.offer.getErrorMessage
import app.offer.showMessageDialog
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.BaseActivity
import kotlinx.coroutines.CoroutineScope

class RefundStatusCoroutine(
    val activity: ProductRefundOverviewActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only submitRefund can fill this, and it is checked after both branches, so an error
        // dialog can follow either outcome.
        val error: ObservableField<ApiError> = ObservableField()

        val refund = activity.viewModel.productRefund
        val multicardCallback: ProductRefundOverviewCallback?
        if (refund is ProductRefund.SimpleMulticard) {
            // a failed refund amount is already known: only refresh
            if (refund.multicard.failedRefundAmount != null) {
                ProductRefundOverviewActivity.refreshIfMulticard(activity)
                return
            }
            // Only multicard refunds hand submitRefund a callback; every other refund passes null.
            multicardCallback = ProductRefundOverviewCallback(activity, 2)
        } else {
            multicardCallback = null
        }

        // Submit refund
        val response = activity.viewModel.submitRefund(error, multicardCallback)

        if (response != null) {
            activity.dismissLoadingDialog()
            ProductRefundOverviewActivity.refundPending = true

            ProductRefundOverviewActivity.trackRefundEnd(activity, true)

            // go to home screen when refunding abo or for another traveller
            val isMainTraveller: Boolean = activity.viewModel.traveller?.isMain ?: true
            // A missing traveller counts as the main one, so only an Abo refund or a refund for
            // another traveller opens the home screen before finishing.
            if (activity.viewModel.productRefund is ProductRefund.Abo || !isMainTraveller) {
                BaseActivity.openHome(5, activity, null, false)
            }

            activity.finish()
        } else {
            ProductRefundOverviewActivity.trackRefundEnd(activity, false)
        }

        // Handle the error case
        error.get()?.let { err ->
            activity.dismissLoadingDialog()
            showMessageDialog(
                activity,
                getErrorMessage(activity, err),
                activity.getString(2131953140),
                ProductRefundOverviewCallback(activity, 3),
                activity.getString(2131951920),
                if (activity.viewModel.productRefund is ProductRefund.Abo) ProductRefundOverviewCallback(activity, 4) else ProductRefundOverviewCallback(activity, 5)
            )
        }
    }
}
