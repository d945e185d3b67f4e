/*
 * Shows a message dialog from a coroutine for ProductRefundOverviewActivity, passing fixed
 * resource arguments and three callbacks, and stores the dialog it returns in the shared
 * reference.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.appcompat.app.AlertDialog
import app.callbacks.DispatchLambda
import app.offer.showMessageDialogWithResource
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class AlertDialogCoroutine(
    val alertDialog: Ref.ObjectRef<AlertDialog?>,
    val activity: ProductRefundOverviewActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // CicoActionLambda gets this same reference, so it sees whatever dialog this assignment
        // last stored.
        alertDialog.element = showMessageDialogWithResource(
            activity,
            2131952958,
            2131952207,
            ProductRefundOverviewCallback(activity, 1),
            2131951921,
            CicoActionLambda(alertDialog, 6),
            DispatchLambda(activity, 25)
        )
    }
}
