/*
 * A TabLayout that sets each tab's minimum width before every measure, so the tabs share the
 * measured width evenly.
 */
package ch.mnc.zvv.oneapp.helpers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class ScalableTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This relies on the first child being the ViewGroup that holds the tab views.
        val tabStrip = getChildAt(0) as ViewGroup
        val tabCount = tabStrip.childCount
        if (tabCount > 0) {
            val specW = MeasureSpec.getSize(widthMeasureSpec)
            var evenW = specW / tabCount
            // For example, 1000 px over 3 tabs gives evenW 333 and remW 1. The first tab gets 334
            // and the others 333, which adds up to 1000.
            var remW = specW % tabCount
            for (tab in tabStrip.children) {
                // The remainder is spread one pixel at a time over the first tabs
                if (remW > 0) {
                    tab.minimumWidth = evenW + 1
                    remW -= 1
                } else {
                    tab.minimumWidth = evenW
                }
            }
        }
        // The superclass then measures the tabs with the minimum widths set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
