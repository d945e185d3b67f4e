/*
 * Innermost call-screen content, passed in by IncomingCallScreen; after the skip check it reads
 * the activity's backgroundState.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.runtime.Composer

internal class IncomingCallContent(private val activity: RalderelIncomingCallActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p1: Int) {
        // The masked flags must equal 2 for a skip: p1 = 2 gives 2 and can skip, while p1 = 4
        // gives 0 and runs the body.
        if ((p1 and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val backgroundState = activity.backgroundState

        // The call data property is not initialized at this point
        throw UninitializedPropertyAccessException("lateinit property incomingCallData has not been initialized")
    }
}
