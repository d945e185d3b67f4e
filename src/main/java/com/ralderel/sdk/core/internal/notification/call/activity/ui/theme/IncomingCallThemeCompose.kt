/*
 * Supplies the incoming call screen's Material colour sets and wraps content in a MaterialTheme
 * that picks the dark or light set from a flag, together with the shared Typography and Shapes.
 */
package com.ralderel.sdk.core.internal.notification.call.activity.ui.theme

import androidx.compose.material.Colors
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Has no instance members, so everything is reached through the companion.
 */
internal abstract class IncomingCallTheme {

    companion object {

        /**
         * Every slot is set explicitly, with isLight false; secondaryVariant reuses Secondary, and
         * background and surface share one value.
         */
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

        /**
         * Only primary, primaryVariant and secondary are overridden, so every other colour keeps
         * lightColors' defaults.
         */
        val lightColors = androidx.compose.material.lightColors(
            primary = PrimaryLight,
            primaryVariant = PrimaryVariant,
            secondary = Secondary
        )


        /**
         * Applies the call screen's theme to [content]. A defaulted darkTheme is resolved during
         * composition from the system setting.
         */
        @Composable
        fun themedContent(
            darkTheme: Boolean = isSystemInDarkTheme(),
            content: @Composable () -> Unit
        ) {
            // With the argument left out on a device in dark mode, darkTheme is true and
            // darkColors is used; false always selects lightColors.
            MaterialTheme(
                colors = if (darkTheme) darkColors else lightColors,
                typography = Typography,
                shapes = Shapes,
                content = content
            )
        }

    }

}
