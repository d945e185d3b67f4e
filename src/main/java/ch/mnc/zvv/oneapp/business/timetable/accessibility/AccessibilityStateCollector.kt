package ch.mnc.zvv.oneapp.business.timetable.accessibility

// Loads the settings from the repository into the view model's live data.
class AccessibilityStateCollector(private val viewModel: AccessibilityViewModel) {
    suspend fun collect() {
        // Assigning value directly requires the main thread, so callers must run there.
        viewModel.settings.value = viewModel.repository.value.getSettings()
    }
}
