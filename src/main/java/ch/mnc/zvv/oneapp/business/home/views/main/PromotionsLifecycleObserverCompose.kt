/*
 * Shows the home promotions as a horizontal pager and reloads them at most once a day.
 * PromotionsLifecycleObserver has two roles, picked by its constructor. In mode 0, on ON_RESUME,
 * it launches loadPromotions in the view model's scope when no fetch is recorded or the last fetch
 * is more than a day old. In mode 1 it composes Promotions again. Promotions registers the mode-0
 * observer and observes the promotions LiveData.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.HomePromotion
import effects.OnLifecycleEvent
import java.util.Calendar
import kotlinx.coroutines.launch

internal class PromotionsLifecycleObserver : Function2<Any?, Any?, Any?> {
    val mode: Int
    val viewModel: PromotionsViewModel

    // Lifecycle observer that refreshes the promotions on resume
    constructor(viewModel: PromotionsViewModel) {
        mode = 0
        this.viewModel = viewModel
    }

    // Restart lambda of the promotions composable
    constructor(viewModel: PromotionsViewModel, restart: Int) {
        mode = 1
        this.viewModel = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(owner: Any?, event: Any?): Any? {
        // In mode 1 the first argument is taken as the Composer and the event is ignored.
        if (mode != 0) {
            (@Composable { Promotions(viewModel) } as (Composer, Int) -> Unit)(owner as Composer, 1)
            return Unit
        }

        if ((event as androidx.lifecycle.Lifecycle.Event) == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            val lastFetchTime = viewModel.lastFetchTime?.time
            // With no recorded fetch time, the promotions are always loaded.
            val shouldUpdate = if (lastFetchTime == null) {
                true
            } else {
                val today = DateUtils2.createCalendar()
                today.time = lastFetchTime
                // This adds one day: after a fetch at 09:00, the next fetch happens only after
                // 09:00 the following day.
                today.add(Calendar.DATE, 1)
                // before is strict, so a resume exactly one day after the last fetch does not
                // reload yet.
                today.before(DateUtils2.createCalendar())
            }

            if (shouldUpdate) {
                viewModel.viewModelScope.launch {
                    viewModel.loadPromotions()
                }
            }
        }
        return Unit
    }
}

/** The promotions as pages, refreshed on resume by a [PromotionsLifecycleObserver]; nothing while there are none. */
@Composable
internal fun Promotions(viewModel: PromotionsViewModel) {
    OnLifecycleEvent { owner, event -> PromotionsLifecycleObserver(viewModel)(owner, event) }
    @Suppress("UNCHECKED_CAST")
    val promotions = (viewModel.promotions.observeAsState().value as List<HomePromotion>?).orEmpty()
    // A null or empty list draws nothing, so the pager is never created with zero pages.
    if (promotions.isEmpty()) return
    val pagerState = rememberPagerState { promotions.size }
    HorizontalPager(pagerState) { page -> PromotionCard(promotions[page]) }
}
