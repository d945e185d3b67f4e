package ch.mnc.zvv.oneapp.business.tickets

/**
 * Runs in the caller's coroutine, so its exceptions and cancellation reach the caller.
 */
internal suspend fun refreshTicketsLambda(refreshLambda: suspend () -> Unit) {
    refreshLambda()
}
