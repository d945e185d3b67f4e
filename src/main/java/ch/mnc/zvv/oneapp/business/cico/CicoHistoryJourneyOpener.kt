package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.CicoHistory
import app.dispatch2.TaggedRunnable

private suspend fun CicoHistoryActivity.openJourney(history: CicoHistory) {
    try {
        val journey = viewModel.cicoSettings.fetchByKey(history.journeyId)
        onJourneyLoaded()
        // Opens the journey detail screen.
        io.sentry.config.a_2.K(this, journey)
    }catch (exception: Exception){
        // Any failure in the lookup or in opening the journey shows the exception message on the
        // UI thread.
        runOnUiThread(TaggedRunnable(9, this, exception.message))
    }
}
