/*
 * Suspends and collects the settings view model's messages flow into t1_2, built with the
 * activity, until the flow completes or the scope is cancelled.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.ui.platform.t1_2
import kotlinx.coroutines.CoroutineScope

class CicoSettingsCollector(private val activity: CicoSettingsActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.messages.collect(t1_2(activity, 7))
    }
}
