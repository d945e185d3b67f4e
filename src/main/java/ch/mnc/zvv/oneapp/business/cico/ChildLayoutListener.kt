/*
 * Shifts views inside each child row of a LinearLayout once the layout has been measured, acting
 * as a one-shot global layout listener. Kind 0 pushes each row's subtitle and from views down by
 * the height of its time view. Any other kind vertically centres and realigns the departure views
 * of rows whose barcode is visible.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import ch.mnc.zvv.oneapp.R

class ChildLayoutListener(
    val layout: LinearLayout,
    val kind: Int
): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(kind) {
            0 -> {
                with (layout) {

                    // with this trick, we assure that layout was rendered, and width and height are known
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        // Removed before any view is touched, so this block runs at most once.
                        // Earlier passes with zero size simply wait for the next layout pass.
                        viewTreeObserver.removeOnGlobalLayoutListener(this@ChildLayoutListener)

                        for (i in 0..(childCount - 1)) {
                            val child = getChildAt(i)
                            for (viewId in listOf(R.id.subtitle, R.id.from)) {
                                // translationY is set, not added, so repeating it keeps the same
                                // offset; e.g. a 48px time view moves both views down 48px. Every
                                // row needs all three ids, or findViewById yields null and this
                                // throws.
                                child.findViewById<View>(viewId).translationY = child.findViewById<View>(R.id.time).height.toFloat()
                            }
                        }
                    }

                }
            }
            else -> {
                with (layout) {

                    // with this trick, we assure that layout was rendered, and width and height are known
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this@ChildLayoutListener)

                        for (i in 0..(childCount - 1)) {
                            val child = getChildAt(i)
                            // The tag check skips rows already aligned, because the steps below
                            // add to y and would stack up on a second run.
                            if ((child.findViewById<View>(R.id.from_barcode).visibility == View.VISIBLE) && (child.findViewById<View>(R.id.from_barcode).tag == null)) {

                                // Half the height gap centres the stop against the barcode
                                // container; e.g. container 60px and symbol 20px give diff 20.
                                // Integer division drops an odd pixel.
                                val diff = (child.findViewById<View>(R.id.from_barcode_container).height - child.findViewById<View>(R.id.from_symbol).height) / 2

                                child.findViewById<View>(R.id.from_stop).let {
                                    it.y += diff
                                }

                                child.findViewById<View>(R.id.from_time).let {
                                    it.y += (app.util.AppHelpers.dpToPx(2) + diff)
                                }

                                for (viewId in listOf(R.id.from_platform, R.id.from_platform_label, R.id.from_time_label)) {
                                    child.findViewById<View>(viewId).let {
                                        it.x = child.findViewById<View>(R.id.from_info).x
                                    }
                                }

                                // marks the row as already aligned
                                child.findViewById<View>(R.id.from_barcode).tag = "done"
                            }
                        }
                    }

                }
            }
        }
    }
}
