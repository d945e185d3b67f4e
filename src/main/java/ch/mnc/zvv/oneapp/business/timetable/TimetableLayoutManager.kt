/*
 * Linear layout manager for the timetable list. It lays out rows far beyond the screen and, when
 * inflated from XML, jumps once to a pending row before layout. The activity sets
 * pendingScrollPosition, and a restored instance state cancels it so the saved position wins.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.util.AppHelpers
import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import utils.findActivity

class TimetableLayoutManager : LinearLayoutManager {
    var pendingScrollPosition = 1
    /**
     * True only for the four-argument constructor used by XML inflation. The one-argument
     * constructor sets false.
     */
    val hasSavedState: Boolean

    /**
     * Measured once at construction from the hosting activity. findActivity must find one, or the
     * !! throws.
     */
    private val visibleBounds: WindowMetrics

    constructor(context: Context) : super(context) {
        hasSavedState = false
        visibleBounds = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(context.findActivity()!!)
    }

    constructor(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        hasSavedState = true
        visibleBounds = WindowMetricsCalculator.getOrCreate()
            .computeCurrentWindowMetrics(context.findActivity()!!)
    }

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Four window heights on each side. For example, a 2000 px tall window gives 8000 px extra
        // above and below, so many rows are bound before they scroll into view.
        val heightForScroll = visibleBounds.bounds.height() * 4
        extraLayoutSpace[0] = heightForScroll
        extraLayoutSpace[1] = heightForScroll
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        // Runs at most once per pending value, because the position is reset to NO_POSITION right
        // after. The -1 dp offset shifts the row's top edge just above the list's top.
        if (pendingScrollPosition != RecyclerView.NO_POSITION && hasSavedState) {
            scrollToPositionWithOffset(pendingScrollPosition, AppHelpers.dpToPx(-1))
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        super.onLayoutChildren(recycler, state)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // Clearing the pending scroll before restoring lets the saved scroll position apply
        // instead.
        if (hasSavedState) {
            pendingScrollPosition = RecyclerView.NO_POSITION
        }
        super.onRestoreInstanceState(state)
    }
}
