/*
 * Lists kickback events. A list passed under the "events" extra is shown right away. Otherwise the
 * activity fetches kickback info on the main context and shows all of its events, and the view
 * stays empty when none come back.
 */
package ch.mnc.zvv.oneapp.business.bonus

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.KickbackInfo
import app.databinding.ComposeViewBinding2
import di.AppHelpers
import kotlinx.coroutines.launch

class ZVVBonusHistoryActivity : BaseActivity() {
    /**
     * Resolved lazily, so it is only created when no list was passed in.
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
            // The read branches on API 33 (TIRAMISU): older versions use the typed-by-cast getter,
            // and newer ones go through BundleArgs.
            val eventList: ArrayList<KickbackInfo.KickbackEvent>? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelableArrayList<KickbackInfo.KickbackEvent>("events")
            } else {
                BundleArgs.getKickbackEvents(extras) as ArrayList<KickbackInfo.KickbackEvent>?
            }
            if (eventList != null) {
                (binding as ComposeViewBinding2?)?.composeView?.setContent {
                    EventList(eventList)
                }
                // An empty but non-null list also takes this path, so it renders an empty
                // EventList and skips the fetch.
                return
            }
        }
        // No events were passed in, so they are loaded instead
        lifecycleScope.launch(CoroutineHelpers.mainContext) {
            // A null info or a null events list leaves the compose view without content, while an
            // empty list still renders EventList.
            val events = bonusViewModel.value.fetchKickbackInfo()?.events
            if (events != null) {
                // Copied into an ArrayList so that EventList gets the same type as in the
                // passed-in path.
                val eventList = ArrayList(events)
                (binding as ComposeViewBinding2?)?.composeView?.setContent {
                    EventList(eventList)
                }
            }
        }
    }
}
