/*
 * App bar drag callback that always refuses, so the bar can't be dragged directly.
 */
package ch.mnc.zvv.oneapp.business.map

import com.google.android.material.appbar.AppBarLayout

class NoDragAppBarCallback: AppBarLayout.Behavior.DragCallback() {

    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return false
    }

}
