/*
 * Submits the feedback message and email held in the activity's view model. It then closes the
 * loading dialog and shows a confirmation whose button runs CicoActionLambda kind 27.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.repository.FeedbackSubmitter
import kotlinx.coroutines.CoroutineScope

class FeedbackSubmitCoroutine(val activity: InteractionCenterFeedbackActivity) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        activity.viewModel.run {
            repository
            val message = message.get()
            val email = email.get()
            // The loading dialog below is dismissed only after this call returns, so it stays up
            // for the whole request.
            callWithApiErrors({ FeedbackSubmitter(message, email).submit() }, null)
            val b = activity
            b.dismissLoadingDialog()
            OfferUtils.showMessageDialogWithResource(
                b, 2131952604,
                onPositiveButtonClick = CicoActionLambda(b, 27)
            )
        }
    }
}
