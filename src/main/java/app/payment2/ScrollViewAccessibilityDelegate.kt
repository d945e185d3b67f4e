/*
 * Gives views accessibility behaviour chosen by an integer type. Types 0, 1 and 2 only make a view
 * announce itself as a button. The scroll case treats the host as a NestedScrollView reported as a
 * ScrollView, offers scroll actions only in directions that still have room, and performs
 * page-sized smooth scrolls. All scroll bounds come from scrollRange, so node info, events and
 * actions agree.
 */
package app.payment2

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.ScrollView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.widget.NestedScrollView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat

/**
 * Node info treats every type other than 0 to 2 as a scroll view, while actions and events use
 * scroll behaviour only for type 3.
 */
class ScrollViewAccessibilityDelegate(private val delegateType: Int) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(
        view: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        // The three button cases run the same code: default node info first, then the class name
        // is replaced so the view is described as a button.
        when (delegateType) {
            0 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.className = Button::class.qualifiedName
            }
            1 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.className = Button::class.qualifiedName
            }
            2 -> {
                super.onInitializeAccessibilityNodeInfo(view, info)
                info.className = Button::class.qualifiedName
            }
            else -> {
                super.onInitializeAccessibilityNodeInfo(view, info)

                // The host must be a NestedScrollView; this cast throws ClassCastException for any
                // other view.
                val nsvhost = view as NestedScrollView
                info.className = ScrollView::class.java.getName()
                if (nsvhost.isEnabled()) {
                    val scrollRange = nsvhost.scrollRange()
                    if (scrollRange > 0) {
                        info.isScrollable = true
                        // Example with range 460: at scrollY 0 only forward and down are offered,
                        // at 460 only backward and up, and in between all four.
                        if (nsvhost.getScrollY() > 0) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD)
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP)
                        }
                        if (nsvhost.getScrollY() < scrollRange) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD)
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN)
                        }
                    }
                }


            }
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean {
        when (delegateType) {
            3 -> {
                // Default handling gets the first chance; only actions it does not consume reach
                // the scroll logic.
                if (super.performAccessibilityAction(host, action, args)) {
                    return true
                }
                val nsvhost = host as NestedScrollView
                if (!nsvhost.isEnabled()) {
                    return false
                }
                // The page step is the viewport height minus top and bottom padding. When the view
                // is untransformed and partly on screen, only its visible height counts.
                var viewportHeight = nsvhost.getHeight()
                val viewportRect = Rect()
                if (nsvhost.getMatrix().isIdentity() &&
                    nsvhost.getGlobalVisibleRect(viewportRect)
                ) {
                    // Use the visible part of the view as the viewport.
                    viewportHeight = viewportRect.height()
                }
                val targetScrollY: Int
                when (action) {
                    AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD,
                    android.R.id.accessibilityActionScrollUp,
                    -> {
                        // Example: scrollY 300, viewport 800 and padding 20 plus 20 give a step of
                        // 760, so the target is max(300 - 760, 0) = 0.
                        targetScrollY =
                            Math.max(
                                nsvhost.getScrollY() - (
                                        viewportHeight - nsvhost
                                            .getPaddingBottom() - nsvhost.getPaddingTop()
                                        ),
                                0,
                            )
                        // A target equal to the current position is not moved. Otherwise scrollX
                        // is also brought back to 0.
                        if (targetScrollY != nsvhost.getScrollY()) {
                            nsvhost.smoothScrollBy(
                                0 - nsvhost.getScrollX(),
                                targetScrollY - nsvhost.getScrollY(),
                            )
                            return true
                        }
                    }
                    AccessibilityNodeInfo.ACTION_SCROLL_FORWARD,
                    android.R.id.accessibilityActionScrollDown,
                    -> {
                        // Forward is capped at scrollRange. From 300 with step 760 and range 460,
                        // the target is 460, a scroll of 160.
                        targetScrollY =
                            Math.min(
                                nsvhost.getScrollY() +
                                        viewportHeight - nsvhost
                                    .getPaddingBottom() - nsvhost.getPaddingTop(),
                                nsvhost.scrollRange(),
                            )
                        if (targetScrollY != nsvhost.getScrollY()) {
                            nsvhost.smoothScrollBy(
                                0 - nsvhost.getScrollX(),
                                targetScrollY - nsvhost.getScrollY(),
                            )
                            return true
                        }
                    }
                }
                // Reached for other action ids and at an edge, telling the framework nothing was
                // done.
                return false
            }
            else -> return super.performAccessibilityAction(host, action, args)
        }

    }

    override fun onInitializeAccessibilityEvent(
        host: View,
        event: AccessibilityEvent,
    ) {
        when(delegateType){
            3 -> {
                super.onInitializeAccessibilityEvent(host, event)
                val nsvhost = host as NestedScrollView
                event.setClassName(ScrollView::class.java.getName())
                // Matches the node info: scrollable only when content overflows, with maxScrollY
                // equal to the range that caps forward scrolling.
                event.setScrollable(nsvhost.scrollRange() > 0)
                event.setScrollX(nsvhost.getScrollX())
                event.setScrollY(nsvhost.getScrollY())
                event.setMaxScrollX(nsvhost.getScrollX())
                event.setMaxScrollY(nsvhost.scrollRange())
            }
            else -> super.onInitializeAccessibilityEvent(host, event)

        }
    }
}

/** How far the content can scroll: the first child's height with margins, minus the padded height. */
private fun NestedScrollView.scrollRange(): Int {
    if (childCount == 0) return 0
    val child = getChildAt(0)
    // Reading margins needs the child's params to be FrameLayout.LayoutParams; any other type
    // makes this cast throw.
    val lp = child.layoutParams as android.widget.FrameLayout.LayoutParams
    val childSize = child.height + lp.topMargin + lp.bottomMargin
    val parentSpace = height - paddingTop - paddingBottom
    // Example: child 1200 plus margins 10 and 10 is 1220, height 800 minus padding 20 and 20 is
    // 760, giving 460. Shorter content clamps to 0.
    return Math.max(0, childSize - parentSpace)
}
