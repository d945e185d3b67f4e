/*
 * Shows one kickback event in a dialog. A parcelable passed under the "events" extra is used
 * directly. Otherwise the first event of freshly fetched kickback info is shown, and if neither
 * yields an event nothing is shown.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.KickbackInfo
import app.databinding.ComposeViewBinding2
import di.AppHelpers
import kotlinx.coroutines.launch

class ZVVBonusDetailsActivity : BaseActivity() {
    /**
     * Resolved lazily, so the view model is created only when the fetch path runs.
     */
    val bonusViewModel: Lazy<BonusViewModel2> = AppHelpers.lazyResolve(BonusViewModel2::class.java)

    override fun toolbarTitle(): String {
        return getString(2131952655) + " " + getString(2131952650)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        setContentBinding(ComposeViewBinding2.inflate(getLayoutInflater()))
        val extras = getIntent().getExtras()
        if (extras != null) {
            // Below API 33 the untyped getter is used, and from API 33 on the read goes through
            // BundleArgs.
            val kickbackEvent = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable<Parcelable>("events")
            } else {
                BundleArgs.getKickbackEvent(extras) as Parcelable?
            }) as KickbackInfo.KickbackEvent?
            if (kickbackEvent != null) {
                (binding as ComposeViewBinding2?)?.composeView?.setContent {
                    KickbackEventDialog(kickbackEvent)
                }
                // Returning here skips the fetch, so a passed event is never replaced by a loaded
                // one.
                return
            }
        }
        // No event was passed in, so it is loaded instead
        lifecycleScope.launch(CoroutineHelpers.mainContext) {
            // Takes only the first event; a null info, a null events list or an empty list leaves
            // the compose view without content.
            val kickbackEvent = bonusViewModel.value.fetchKickbackInfo()?.events?.firstOrNull()
            if (kickbackEvent != null) {
                (binding as ComposeViewBinding2?)?.composeView?.setContent {
                    KickbackEventDialog(kickbackEvent)
                }
            }
        }
    }
}
