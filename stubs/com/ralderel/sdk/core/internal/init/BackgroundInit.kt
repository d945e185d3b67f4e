// Stand-in for the live-chat SDK's background set-up step (no registry serves the SDK). The SDK
// runs it on its own thread while the client is set up (SessionComponents.setUp, with the client's
// options and the client); what it prepares is the SDK runtime's own work, which is not in this
// program, so it only logs that it ran.
package com.ralderel.sdk.core.internal.init

import timber.log.Timber

class BackgroundInit(
    @JvmField val options: Any,
    @JvmField val client: Any,
) : Runnable {
    override fun run() {
        Timber.d("Background set-up of %s", client.javaClass.simpleName)
    }
}
