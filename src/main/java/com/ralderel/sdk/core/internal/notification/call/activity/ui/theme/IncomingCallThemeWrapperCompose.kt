/*
 * Adapts themed call content to a (Composer, Int) function that re-renders it through
 * IncomingCallTheme.themedContent with the stored flag, content and masks; the theme choice is
 * made again on each invocation.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

internal class IncomingCallThemeWrapper(
    private val darkTheme: Boolean,
    private val content: (Composer, Int) -> Any?,
    private val changed: Int,
    private val default: Int
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val themed = @Composable {
        // A defaulted darkTheme (bit 0 of default) is resolved again from the system setting.
        if ((default and 1) != 0) {
            // The content always gets the current composer and 0, not the outer changed value.
            IncomingCallTheme.themedContent { content(currentComposer, 0) }
        } else {
            IncomingCallTheme.themedContent(darkTheme) { content(currentComposer, 0) }
        }
    } as Function2<Composer, Int, Unit>

    override fun invoke(p1: Composer, p2: Int) {
        // Forwards the composer with changed having bit 0 set, so 2 becomes 3; p2 is ignored.
        themed(p1, changed or 1)
    }
}
