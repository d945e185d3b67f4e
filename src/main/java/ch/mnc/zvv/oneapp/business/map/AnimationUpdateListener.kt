/*
 * Applies each animation frame to one of three targets, chosen by the action code: an app bar's
 * offset, an expanding view's bounds, or a calendar view's height.
 */
package ch.mnc.zvv.oneapp.business.map

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.ViewGroup
import android.view.View
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarAdapter.MonthHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.internal.ViewUtils

/**
 * The types of select and param depend on action. Action 0 needs AppBarLayout.Behavior and
 * MapActivity, 1 needs the helper and Rect, and any other action needs CalendarAdapter and
 * MonthHolder.
 */
class AnimationUpdateListener(private val action: Int, private val select: Any, private val param: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) = when (action) {
        // The animated Int becomes the behavior's offset, and the activity's app bar is then asked
        // to lay out again so the offset shows; a null binding or app bar skips that relayout.
        0 -> Unit.also { (select as AppBarLayout.Behavior).setTopAndBottomOffset(animation.animatedValue as Int); (param as MapActivity).binding?.appBar?.requestLayout() }
        // The expanded view is read by reflection from the helper's private field on every frame,
        // and its bounds are set from param, which is the same Rect object for every frame.
        1 -> ViewUtils.setBoundsFromRect(ExpandCollapseAnimationHelper::class.java.getDeclaredField("expandedView").apply { isAccessible = true }.get(select as ExpandCollapseAnimationHelper) as View, param as Rect)
        else -> (select as CalendarAdapter).calView.let {
            // The height is written into the existing layout params, which are then assigned back
            // so the view picks up the change. After that, the month holder's item view is asked
            // to lay out again.
            it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams)
                    .also { lp -> lp.height = animation.animatedValue as Int }
            (param as MonthHolder).itemView.requestLayout()
        }
    }
}
