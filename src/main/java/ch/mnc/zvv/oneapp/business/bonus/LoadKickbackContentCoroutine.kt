/*
 * Fetches kickback events through the view model and sets them as the content of the screen's
 * ComposeView, calling onLoadStarted and onLoadFinished on the IO context before and after.
 */
package ch.mnc.zvv.oneapp.business.bonus

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers

import app.databinding.ComposeViewBinding2

import kotlinx.coroutines.withContext

suspend fun ZVVBonusHistoryActivity.loadKickbackContent() {
    withContext(CoroutineHelpers.ioContext()) {
        onLoadStarted()
    }
    val kickbackInfo = viewModel.value.fetchKickbackInfo()
    // Missing info or missing events both become an empty list, so BonusHistoryContent always
    // receives a list.
    var kickbackEvents = kickbackInfo?.events
    if (kickbackEvents == null) {
        kickbackEvents = emptyList()
    }
    val composeViewBinding = binding as ComposeViewBinding2?
    if (composeViewBinding != null) {
        val composeView = composeViewBinding.composeView
        if (composeView != null) {
            composeView.setContent(
                androidx.compose.runtime.internal.e_2(BonusHistoryContent(kickbackEvents), true, -821767424)
            )
        }
    }
    withContext(CoroutineHelpers.ioContext()) {
        onLoadFinished()
    }
}
