/*
 * Maps a numeric kind to the splash screen's next step. Kinds 0, 1, 6 and 7 finish the activity, 2
 * opens the departure board search, 3 to 5 restart observation, and any other kind opens
 * HomeActivity.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.start

class SplashNavigationAction(val activity: SplashActivity, val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.finish()
            2 -> activity.run {
                Intent(this, DepartureBoardSearchActivity::class.java).also {
                    // The "stop" extra is put explicitly with a null value rather than left out.
                    it.putExtras(
                        bundleOf("stop" to null)
                    )
                }.also { startActivity(it) }
            }
            3 -> SplashActivity.startObserving(activity)
            4 -> SplashActivity.startObserving(activity)
            5 -> SplashActivity.startObserving(activity)
            6 -> activity.finish()
            7 -> activity.finish()
            else -> HomeActivity.start(activity)
        }
    }
}
