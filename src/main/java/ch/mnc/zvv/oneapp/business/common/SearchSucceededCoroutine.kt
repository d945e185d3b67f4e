package ch.mnc.zvv.oneapp.business.common

/**
 * Reports `true` to [onSearchDone].
 *
 * @param onSearchDone The callback on search done.
 */
internal suspend fun searchSucceededCoroutine(onSearchDone: (Boolean) -> Unit) {
    // Always reports success and never suspends, despite being a suspend function.
    onSearchDone(true)
}

/** Reports `false` to [onSearchDone]. */
internal suspend fun searchFailedCoroutine(onSearchDone: (Boolean) -> Unit) {
    onSearchDone(false)
}
