package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.repository.FeedbackSubmitter
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import kotlinx.coroutines.CoroutineScope
import ui.showErrorDialog

/**
 * Message and email are read once, when this body runs.
 */
class FeedbackSubmitCoroutine(val activity: InteractionCenterFeedbackActivity): suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        activity.viewModel.value.run {
            repository.value as TechIdSyncer
            val message = message.get()
            val email = email.get()
            CoroutineHelpers.callWithApiErrors(FeedbackSubmitter(message, email, null), null)
            val b = activity
            // Progress is hidden only after the submit call returns; an exception thrown from it
            // skips the dialog too.
            b.hideProgress()
            b.showErrorDialog(
                2131952604,
                actionLambda = CicoActionLambda(b, 27)
            )
        }
    }
}
