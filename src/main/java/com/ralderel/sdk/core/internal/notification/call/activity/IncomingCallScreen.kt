/*
 * Middle layer of the incoming-call content: unless skipped, it hands m_2.c a colour built by
 * getItemBgColor from the activity's backgroundState, and IncomingCallContent wrapped by j_2.b
 * under a fixed key.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.foundation.layout.q0_2
import androidx.compose.material.m_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.j_2
import com.ralderel.sdk.core.internal.utils.getItemBgColor
import common.RgbaColor

internal class IncomingCallScreen(private val activity: RalderelIncomingCallActivity) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p1: Int) {
        if ((p1 and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The payload is cast to a nullable RgbaColor, so a payload of any other type throws
            // ClassCastException. A null payload falls back to RgbaColor(240, 240, 240, 1.0f), the
            // value the activity assigns at construction.
            val payload = activity.backgroundState.payload as RgbaColor?
            m_2.c(
                q0_2.c,
                null,
                getItemBgColor(payload ?: RgbaColor(240, 240, 240, 1.0f)),
                0L,
                null,
                0.0f,
                j_2.b(composer, -1525001215, IncomingCallContent(activity)),
                composer,
                1572870,
                58
            )
        }
    }
}
