/*
 * Sets a view's gravity in RemoteViews by calling its setGravity method by name.
 */
package app.widget

import android.os.Build
import android.widget.RemoteViews

object GravityApplier {
    fun setGravity(
        views: RemoteViews,
        viewId: Int,
        gravity: Int,
    ) {
        // setGravity may only be called on S and higher.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Below S the call fails loudly here instead of producing RemoteViews that cannot
            // apply it.
            throw IllegalArgumentException(
                "setGravity" +
                        " is only available on SDK ${Build.VERSION_CODES.S}" +
                        " and higher",
            )
        }
        views.setInt(viewId, "setGravity", gravity)
    }
}
