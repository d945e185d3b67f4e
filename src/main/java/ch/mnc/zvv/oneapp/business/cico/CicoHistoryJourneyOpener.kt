/*
 * Fetches a history entry's journey and opens its detail screen, posting any failure to the UI
 * thread.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.models.CicoHistory
import app.dispatch2.TaggedRunnable

internal suspend fun CicoHistoryActivity.openJourney(history: CicoHistory) {
    try {
        val journey = viewModel.cicoSettings.fetchByKey(history.journeyId)
        dismissLoadingDialog()
        // Opens the journey detail screen.
        startActivity(Intent(this, CicoJourneyDetailActivity::class.java).putExtras(bundleOf("BUNDLE_JOURNEY" to journey)))
    }catch (exception: Exception){
        // Failures of the fetch or the launch land here; the message, possibly null, is posted to
        // the UI thread.
        runOnUiThread(TaggedRunnable(9, this, exception.message))
    }
}
