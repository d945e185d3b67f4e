/*
 * Restart entry stored by IncomingCallTheme.themedContent. It reruns themedContent with the saved
 * darkTheme, content and default, ignores p2, and passes changed, with bit 0 set, through s_2.W.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.s_2

internal class IncomingCallThemeWrapper(
    private val darkTheme: Boolean,
    private val content: (Composer, Int) -> Any?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        IncomingCallTheme.themedContent(darkTheme, content, p1, s_2.W(changed or 1), default)
    }
}
