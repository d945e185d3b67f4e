package com.ralderel.sdk.core.internal.utils

/**
 * The chat SDK's process-wide state: the activity tracker ([activityTracker]), the device orientation monitor
 * ([deviceStateMonitor]), whether the session bridge is registered ([bridgeRegistered]) and the session values ([session]).
 */
object CoreState {
    @JvmField
    val activityTracker = ActivityTracker()

    @JvmField
    val deviceStateMonitor = DeviceStateMonitor()

    @JvmField
    @Volatile
    var bridgeRegistered = false

    @JvmField
    val session = SessionValues()

    /** The open conversation and the id ([b]) the SDK keeps for the session. */
    class SessionValues {
        @JvmField
        @Volatile
        var b: String? = null

        @JvmField
        @Volatile
        var conversationId: String? = null
    }
}
