/*
 * Outermost content given to setContent: unless skipped, it applies IncomingCallTheme to
 * IncomingCallScreen.
 */
package com.ralderel.sdk.core.internal.notification.call.activity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.j_2
import com.ralderel.sdk.core.internal.notification.call.activity.ui.theme.IncomingCallTheme

internal class IncomingCallThemedContent(private val activity: RalderelIncomingCallActivity) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, p1: Int) {
        if ((p1 and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace: changed 48 has bit 0 clear and default 1 has bit 0 set, so themedContent
            // replaces the false darkTheme with r_2.o(composer). Its dirty value becomes 2 or 48 =
            // 50, and 50 and 0x5b = 18, so this call can be skipped.
            IncomingCallTheme.themedContent(
                false,
                j_2.b(composer, -514987075, IncomingCallScreen(activity)),
                composer,
                48,
                1
            )
        }
    }
}
