package ch.mnc.zvv.oneapp.business.timetable.accessibility

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Loads the settings from the repository into the view model's live data.
class AccessibilityStateCollector(
    private val viewModel: AccessibilityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        // Assigning value directly requires the main thread, so callers must run there.
        viewModel.settings.value = viewModel.repository.value.getSettings()
    }
}
