/*
 * Callable that routes kind 0 to the activity's purchase click and every other kind to
 * authentication.
 */
package ch.mnc.zvv.oneapp.business.common

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DelegatingAction(
    private val owner: PreorderBaseActivity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.onPurchaseClicked()
            else -> {
                // The activity's lifecycle scope cancels this coroutine when the activity is
                // destroyed.
                owner.lifecycleScope.launch {
                    owner.authenticate()
                }
            }
        }
    }
}
