package ch.mnc.zvv.oneapp.helpers

import ch.sbb.swisspass.mobile.SwissPassMobileClientProvider

/**
 * Koin-held lazy access to the SwissPass mobile client, which exists only once the SwissPass
 * session has initialised it.
 */
class SwissPassClientHolder : Lazy<SwissPassClientHolder.Clients> by lazy({ Clients() }) {

    class Clients {
        val swissPassClient = lazy { SwissPassMobileClientProvider.getInstance() }
    }
}
