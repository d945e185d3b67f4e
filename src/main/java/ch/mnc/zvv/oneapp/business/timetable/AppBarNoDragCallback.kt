/*
 * Refuses every drag on the app bar, so dragging the bar itself never moves it.
 */
package ch.mnc.zvv.oneapp.business.timetable

import com.google.android.material.appbar.AppBarLayout

class AppBarNoDragCallback : AppBarLayout.Behavior.DragCallback() {
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }
}
