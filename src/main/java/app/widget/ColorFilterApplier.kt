package app.widget

import android.widget.RemoteViews
import androidx.compose.ui.graphics.A_2
import androidx.core.widget.g_2
import androidx.glance.appwidget.X0_2
import color.ColorProvider
import color.FixedColorProvider

object ColorFilterApplier {
    fun applyColorFilter(
        widgetContext: X0_2,
        views: RemoteViews,
        colorProvider: ColorProvider,
        viewId: Int,
    ) {
        // Fixed colors skip the context lookup; other providers resolve their color against the
        // widget context before it is set.
        if (colorProvider is FixedColorProvider) {
            g_2.d(views, viewId, "setColorFilter", colorProvider.color)
        } else {
            val color = A_2.u(colorProvider.getColor(widgetContext.a))
            views.setInt(viewId, "setColorFilter", color)
        }
    }
}
