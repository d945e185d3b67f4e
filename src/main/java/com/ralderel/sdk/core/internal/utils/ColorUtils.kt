/*
 * Turns a ColorValue into a Compose Color by wrapping the integer its toColorInt returns.
 */
package com.ralderel.sdk.core.internal.utils

import androidx.compose.ui.graphics.Color
import common.ColorValue
import java.util.regex.Pattern

object ColorUtils {
    /**
     * Matches "#" plus three to eight hex digits; the alpha group of the rgba pattern needs a
     * decimal point, as in "0.5".
     */
    private val COLOR_HEX_PATTERN: Pattern = Pattern.compile("^#(?:[0-9a-fA-F]{3,8})$")
    private val COLOR_RGBA_PATTERN: Pattern = Pattern.compile("rgba *\\( *([0-9]+), *([0-9]+), *([0-9]+) *, *([0-9]*\\.[0-9]+) *\\)")

    const val ZERO = 0

    @JvmStatic
    fun packColor(color: ColorValue): Color {
        return Color(color.toColorInt())
    }
}
