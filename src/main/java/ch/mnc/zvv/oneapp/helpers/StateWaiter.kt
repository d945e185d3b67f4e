package ch.mnc.zvv.oneapp.helpers

/** Suspends until the session's job has finished. */
suspend fun SwissPassSession.awaitReady() {
    job.join()
}
