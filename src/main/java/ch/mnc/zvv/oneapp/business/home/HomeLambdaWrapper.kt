/*
 * Lifecycle callback that saves and restores the home tab. On pause it writes this wrapper's index
 * to the preference-backed homeTab. On any other event it launches a coroutine that scrolls the
 * pager to the stored page.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.pager.PagerState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ch.mnc.zvv.oneapp.helpers.IntPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeLambdaWrapper(
    private val index: Int,
    private val scope: CoroutineScope,
    homeTabPreference: IntPreference,
    private val pagerState: PagerState
) : (LifecycleOwner, Lifecycle.Event) -> Unit {

    // Persisted index of the selected home tab
    private var homeTab: Int by homeTabPreference

    override fun invoke(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Saves the index given at construction, not the pager's current page.
            Lifecycle.Event.ON_PAUSE -> homeTab = index

            else -> scope.launch { pagerState.scrollToPage(homeTab) }
        }
    }
}
