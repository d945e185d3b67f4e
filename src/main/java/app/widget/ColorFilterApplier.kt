/*
 * Applies a color filter to an image view inside RemoteViews. The suppressions let it use library
 * members Kotlin would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.widget

import android.widget.RemoteViews
import androidx.compose.ui.graphics.toArgb
import androidx.core.widget.RemoteViewsCompat.setImageViewColorFilter
import androidx.glance.appwidget.TranslationContext
import androidx.glance.unit.ColorProvider
import androidx.glance.unit.FixedColorProvider

object ColorFilterApplier {
    fun applyColorFilter(
        widgetContext: TranslationContext,
        views: RemoteViews,
        colorProvider: ColorProvider,
        viewId: Int,
    ) {
        // A fixed color goes through the compat helper. Any other provider is resolved once, from
        // the translation context, and then applied by method name.
        if (colorProvider is FixedColorProvider) {
            views.setImageViewColorFilter(viewId, colorProvider.color.toArgb())
        } else {
            val color = colorProvider.getColor(widgetContext.context).toArgb()
            views.setInt(viewId, "setColorFilter", color)
        }
    }
}
