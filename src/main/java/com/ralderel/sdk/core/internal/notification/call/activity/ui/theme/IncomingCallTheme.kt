/*
 * Defines dark and light colour sets and a themed entry that passes one of them, with Typography
 * and Shapes, to m_2.a around the given content. themedContent folds argument changes into a dirty
 * mask, and may skip all work. It fills the darkTheme default only when default asks for it. It
 * registers IncomingCallThemeWrapper so a restart reruns it with the same arguments.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.m_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

internal abstract class IncomingCallTheme {

    companion object {

        val darkColors = Colors(
            primary = PrimaryDark,
            primaryVariant = PrimaryVariant,
            secondary = Secondary,
            secondaryVariant = Secondary,
            background = Color(4279374354),
            surface = Color(4279374354),
            error = Color(4291782265),
            onPrimary = Color.Black,
            onSecondary = Color.Black,
            onBackground = Color.White,
            onSurface = Color.White,
            onError = Color.Black,
            isLight = false
        )

        val lightColors = androidx.compose.material.lightColors(
            primary = PrimaryLight,
            primaryVariant = PrimaryVariant,
            secondary = Secondary
        )


        fun themedContent(
            darkTheme: Boolean,
            content: (Composer, Int) -> Any?,
            composer: Composer,
            changed: Int,
            default: Int
        ) {
            var darkTheme = darkTheme
            val composer = composer.startRestartGroup(-1181138593)
            // Worked example: with changed 0, default 0 and darkTheme unchanged, this gives 2. An
            // unchanged content instance then adds 16, so dirty is 18.
            var dirty = if ((changed and 0xe) == 0) {
                (if ((default and 1) == 0 && composer.changed(darkTheme)) 4 else 2) or changed
            } else {
                changed
            }
            if ((default and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changedInstance(content)) 32 else 16)
            }
            // With dirty 18, dirty and 0x5b is 18, so the call can skip when the composer is
            // skipping. If darkTheme changed, dirty is 4 or 16 = 20, which masks to 16 and does
            // not skip.
            if ((dirty and 0x5b) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                composer.startDefaults()
                // When bit 0 of changed is set and the defaults are still valid, the defaults
                // group is skipped and the passed darkTheme is kept.
                if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                    composer.skipToGroupEnd()
                    if ((default and 1) != 0) {
                        dirty = dirty and 0xe.inv()
                    }
                } else if ((default and 1) != 0) {
                    darkTheme = androidx.compose.foundation.r_2.o(composer)
                    dirty = dirty and 0xe.inv()
                }
                composer.endDefaults()

                // The flag expression moves bits 4 to 6 of dirty to bits 10 to 12 and adds 0x1b0.
                // For example, dirty 18 gives 1024 or 432 = 1456.
                m_2.a(
                    if (darkTheme) darkColors else lightColors,
                    Typography,
                    Shapes,
                    content,
                    composer,
                    (dirty shl 6) and 0x1c00 or 0x1b0,
                    0
                )
            }
            // The wrapper is registered only when endRestartGroup returns a scope; a null result
            // registers nothing.
            composer.endRestartGroup()?.updateScope(
                IncomingCallThemeWrapper(
                    darkTheme,
                    content,
                    changed,
                    default
                )
            )
        }

    }

}
