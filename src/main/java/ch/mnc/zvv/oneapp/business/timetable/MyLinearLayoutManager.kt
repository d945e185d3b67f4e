/*
 * Lays out a RecyclerView list with a large off-screen layout band and a one-time initial jump to
 * a position. At construction it measures the activity window bounds with a different method for
 * each platform level, and the height of those bounds sizes the extra layout space on each side.
 * The first layout pass that has items scrolls to pendingScrollPosition and then clears it.
 * Restoring saved state clears it beforehand, so the saved scroll position is kept. The context
 * must be an Activity, or the cast in init throws.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.InvocationTargetException
import android.util.Log
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import app.util.AppHelpers

class MyLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
    LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Starts at position 1 and becomes NO_POSITION once used or once state is restored, so the
     * jump happens at most once.
     */
    var pendingScrollPosition = 1
    val visibleBounds: WindowMetrics

    init {
        val activity = context as Activity
        val sdkInt = Build.VERSION.SDK_INT
        val bounds: Rect
        // From API 30 the window manager reports the current window bounds directly.
        if (sdkInt >= 30) {
            bounds = activity.windowManager.currentWindowMetrics.bounds
        } else if (sdkInt >= 29) {
            // On API 29 the window bounds are only reachable through the hidden windowConfiguration field
            val configuration = activity.resources.configuration
            bounds = try {
                val windowConfigurationField = Configuration::class.java.getDeclaredField("windowConfiguration")
                windowConfigurationField.isAccessible = true
                val windowConfiguration = windowConfigurationField.get(configuration)
                val rect = windowConfiguration.javaClass.getDeclaredMethod("getBounds").invoke(windowConfiguration) as Rect
                // Copies the rect so the stored bounds do not share the configuration's own Rect
                // object.
                Rect(rect)
            } catch (e: NoSuchFieldException) {
                ActivityUtils.logException(e, "a")
                ActivityUtils.windowBounds(activity)
            } catch (e: NoSuchMethodException) {
                ActivityUtils.logException(e, "a")
                ActivityUtils.windowBounds(activity)
            } catch (e: IllegalAccessException) {
                ActivityUtils.logException(e, "a")
                ActivityUtils.windowBounds(activity)
            } catch (e: InvocationTargetException) {
                ActivityUtils.logException(e, "a")
                ActivityUtils.windowBounds(activity)
            }
        } else if (sdkInt >= 28) {
            bounds = ActivityUtils.windowBounds(activity)
        } else {
            // Below API 28, start from the display's application area, which can leave out the
            // navigation bar.
            bounds = Rect()
            val defaultDisplay = activity.windowManager.defaultDisplay
            defaultDisplay.getRectSize(bounds)
            if (!activity.isInMultiWindowMode) {
                val point = Point()
                defaultDisplay.getRealSize(point)
                val resources = activity.resources
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                val navigationBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
                // Include the navigation bar when it accounts for the gap to the real display size
                if (bounds.bottom + navigationBarHeight == point.y) {
                    // For example, a 1920-pixel-tall real display with a 1794-pixel area and a
                    // 126-pixel bar gives 1794 + 126 == 1920, so bottom grows to 1920; a side bar
                    // widens right instead.
                    bounds.bottom += navigationBarHeight
                } else if (bounds.right + navigationBarHeight == point.x) {
                    bounds.right += navigationBarHeight
                }
            }
        }
        visibleBounds = WindowMetrics(bounds)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Four window heights in each direction, so a 2400-pixel-tall window lays out 9600 pixels
        // beyond the viewport at both the start and the end.
        val scrollRangeFwd = visibleBounds.bounds.height() * 4
        val scrollRangeBwd = visibleBounds.bounds.height() * 4
        extraLayoutSpace[0] = scrollRangeFwd
        extraLayoutSpace[1] = scrollRangeBwd
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (pendingScrollPosition != RecyclerView.NO_POSITION && state.itemCount > 0) {
            // The offset is -1 dp converted to pixels, so the item's start sits just past the top
            // edge.
            scrollToPositionWithOffset(pendingScrollPosition, ActivityUtils.scrollOffset(-1))
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Cleared before the superclass restores, so onLayoutChildren does not override the
        // restored scroll position with the initial jump.
        pendingScrollPosition = RecyclerView.NO_POSITION
        super.onRestoreInstanceState(state)
    }

}

/** The window helpers the bounds lookup above falls back on. */
private object ActivityUtils {
    fun logException(e: Exception, tag: String) {
        Log.w(tag, e)
    }

    /** The bounds of the activity's window as the window library measures them. */
    fun windowBounds(activity: Activity): Rect =
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds

    fun scrollOffset(dp: Int): Int = AppHelpers.dpToPx(dp)
}
