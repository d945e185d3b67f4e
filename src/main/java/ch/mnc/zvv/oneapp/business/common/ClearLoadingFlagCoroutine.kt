package ch.mnc.zvv.oneapp.business.common

/**
 * Sets the busy flag of the view model to `false`.
 *
 * @param stopListViewModel The view model.
 */
internal suspend fun clearLoadingFlagCoroutine(stopListViewModel: StopListViewModel) {
    // This is an unconditional write, so calling it when busy is already false changes nothing.
    stopListViewModel.busy.value = false
}
