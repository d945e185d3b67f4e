/*
 * Receives activity results for the splash screen. Kind 0 casts the result to ActivityResult and
 * resumes deep link handling with SplashDeepLinkContinuation on the lifecycle scope. Any other
 * kind casts the result to a nullable Stop. A non-null stop clears pendingStopSelection and starts
 * a ZVV_ANY_LOCAL bonus order through the DeepLinking funnel with that stop as target. A null stop
 * finishes the activity.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import kotlinx.coroutines.launch

class SplashResultHandler(val activity: SplashActivity, val kind: Int): ActivityResultCallback<Any?> {
    override fun onActivityResult(it: Any?) {
        when (kind) {
            0 -> (it as ActivityResult).run {
                val b = activity
                b.lifecycleScope.launch { SplashDeepLinkContinuation(b)() }
            }
            else -> (it as Stop?).run {
                val b = activity
                if (this@run != null) {
                    b.pendingStopSelection = false
                    b.startBonusOrder(
                        NovaOrderParams(
                            ProductType.ZVV_ANY_LOCAL,
                            this
                        ), SaleFunnel.DeepLinking, targetStop = this@run
                    )
                } else b.finish()
            }
        }
    }

}
