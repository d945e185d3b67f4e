package ch.mnc.zvv.oneapp.business.abos

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.SwissPassSession

/**
 * The abo screens read the traveller only once the SwissPass session has loaded its state.
 */
object AboSession {

    private val session = AppHelpers.lazyResolve(SwissPassSession::class.java)

    suspend fun ensureReady() {
        session.value.job.join()
    }
}

object AboUtils {

    suspend fun awaitReady() = AboSession.ensureReady()
}
