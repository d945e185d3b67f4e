package com.ralderel.sdk.core.internal.utils

/**
 * The chat SDK's process-wide state: the activity tracker ([a]), the device orientation monitor
 * ([b]), whether the session bridge is registered ([d]) and the session values ([e]).
 */
object CoreState {
    @JvmField
    val a = ActivityTracker()

    @JvmField
    val b = DeviceStateMonitor()

    @JvmField
    @Volatile
    var d = false

    @JvmField
    val e = SessionValues()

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
