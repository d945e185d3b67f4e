package ch.mnc.zvv.oneapp.business.common

/**
 * Reports `true` to [onSearchDone].
 *
 * @param onSearchDone The callback on search done.
 */
internal suspend fun searchSucceededNotifier(onSearchDone: (Boolean) -> Unit) {
    // Same as searchSucceededCoroutine: the callback always receives true, nothing else.
    onSearchDone(true)
}
