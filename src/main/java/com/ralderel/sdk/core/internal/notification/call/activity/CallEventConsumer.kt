package com.ralderel.sdk.core.internal.notification.call.activity

import io.reactivex.rxjava3.functions.Consumer

/** Closes the incoming-call screen once the call is acted on (answered, rejected, ended). */
internal class CallEventConsumer(
    private val activity: RalderelIncomingCallActivity,
    private val kind: Int,
) : Consumer<Any> {
    override fun accept(event: Any) {
        activity.finish()
    }
}
