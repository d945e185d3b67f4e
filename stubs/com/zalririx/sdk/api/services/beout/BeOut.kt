// Stand-in for the check-in SDK's BeOut part (package com.zalririx.sdk.api.services.beout), which
// no registry serves: only the members the app's code calls. It lets the project's code run; the
// SDK's own be-out planning is not part of it.
package com.zalririx.sdk.api.services.beout

import java.time.Instant

/** Where the be-out (leaving the vehicle) of the tracked journey stands. */
sealed class BeOutState {

    /** A be-out is planned [at] this time; [abort] cancels it. */
    class Planned(val at: Instant, private val onAbort: () -> Unit) : BeOutState() {
        fun abort() = onAbort()
    }
}

/** A change of the be-out state reported to [BeOutServiceListener]s. */
sealed class BeOutTransition {

    class Scheduled(val targetState: BeOutState.Planned) : BeOutTransition()
}

fun interface BeOutServiceListener {
    fun handleTransition(beOutTransition: BeOutTransition)
}
