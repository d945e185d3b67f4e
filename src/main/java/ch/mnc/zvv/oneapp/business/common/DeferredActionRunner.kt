/*
 * Wraps one deferred UI action as a no-argument function. The action code picks the branch, and
 * the branch runs on the stored context with the stored index. Each branch casts the context
 * unchecked, so the caller must pass a context whose type matches the code, or invoking throws
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.common

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.searchhistory.connections.addConnection
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionViewModel
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsCallback
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.helpers.ComposeBottomSheet

class DeferredActionRunner(private val idx: Int,
                           private val action: Int,
                           private val context: Any): () -> Unit {
    override fun invoke() {
        when (action) {
            // Code 0 returns idx to the activity's caller as the "stop index" extra with
            // RESULT_OK, then finishes the activity.
            0 -> {
                val activity = context as SelectNearbyStopActivity
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtras(
                        bundleOf("stop index" to idx)
                    )
                )
                activity.finish()
            }
            1 -> {
                val fragment = context as ConnectionsFragment
                // If the connection list is null, the action ends and nothing is launched.
                val connections = fragment.viewModel.connections.value as List<ConnectionViewModel>? ?: return
                // Every connection whose key equals the key of the adapter item at idx is added,
                // each in its own loader-wrapped job attached to the fragment; an idx outside the
                // adapter's items throws.
                val connection = connections.filter { it.connection.key == (fragment.adapter.items[idx] as ConnectionViewModel).connection.key }
                connection.forEach {
                    fragment.attachJob(
                        fragment.lifecycleScope.launchWithLoader(
                            block = { fragment.addConnection(it) },
                            onResult = ConnectionsCallback(fragment, 2)
                        )
                    )
                }
            }
            2 -> {
                // Code 2 passes idx straight to a callback supplied by the caller.
                val handler = context as (Int) -> Unit
                handler.invoke(idx)
            }
            else -> {
                // Any other code forwards idx to the sheet's click listener if one is set, and
                // dismisses the sheet in both cases.
                val sheet = context as ComposeBottomSheet
                sheet.onItemClick?.invoke(idx)
                sheet.dismiss()
            }
        }
    }
}
