// Stand-in for the check-in SDK's BeOut part (package com.zalririx.sdk.api.services.beout), which
// no registry serves: only the members the app's code calls. It lets the project's code run; the
// SDK's own be-out planning is not part of it.
package com.zalririx.sdk.api.services.beout

import com.zalririx.sdk.api.domains.Instant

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

/** Why a planned be-out was called off. */
enum class BeOutAbortReason {
    /** The user said they are still on board. */
    USER,
    /** The journey was checked out before the be-out was due. */
    CHECKED_OUT,
}

fun interface BeOutServiceListener {
    fun handleTransition(beOutTransition: BeOutTransition)
}

/** Whether the user is in or out of the vehicle, as the be-out status reports it. */
enum class BeOutInOutStatus {
    IN,
    OUT,
}

/** A be-out status, from a push message or from the server. */
interface BeOutNotificationPayload {
    val status: BeOutInOutStatus
    val updatedAt: com.zalririx.sdk.api.domains.Instant
    val countdownDuration: com.zalririx.sdk.api.domains.Duration
    val trackerId: com.zalririx.sdk.api.services.tracking.domain.TrackerId
    val userId: String

    companion object {
        /** The payload of a be-out push message; this stand-in reads none, so it is always null. */
        fun from(data: Map<String, String>): BeOutNotificationPayload? = null
    }
}

/** The be-out planning of the tracked journey. */
interface BeOutService {
    val beOutState: BeOutState?

    fun registerBeOutServiceListener(listener: BeOutServiceListener)

    fun unregisterBeOutServiceListener(listener: BeOutServiceListener)

    fun handleNotification(payload: BeOutNotificationPayload)
}
