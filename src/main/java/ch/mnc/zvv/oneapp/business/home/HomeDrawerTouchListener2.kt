/*
 * Watches each ACTION_DOWN reaching the RecyclerView and decides whether the drawer's outer pager
 * may take user swipes. It walks the view tree depth first with a stack and stops at the first
 * ViewPager it pops, which also gets a HomeDrawerTouchListener attached. The listener never
 * intercepts, so the RecyclerView and its children still handle every gesture.
 */
package ch.mnc.zvv.oneapp.business.home

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import java.util.Stack

class HomeDrawerTouchListener2(val drawerView: HomeDrawerView) : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            //check whether the touch event lies within a nested ViewPager
            var touchYInsideIndicator = false
            // A stack is used instead of recursion, and children pushed later are popped first.
            val stack: Stack<View> = Stack<View>()

            stack.addAll((0 until rv.childCount).map { rv.getChildAt(it) })
            while (stack.isEmpty().not()) {
                val current = stack.pop()
                if (current is ViewPager) {
                    val indicatorViewGlobalRect = Rect()
                    current.getGlobalVisibleRect(indicatorViewGlobalRect)

                    val rvLocation = IntArray(2)
                    rv.getLocationInWindow(rvLocation)
                    touchYInsideIndicator = indicatorViewGlobalRect.contains(e.x.toInt() + rvLocation[0], e.y.toInt() + rvLocation[1])
                    current.setOnTouchListener(HomeDrawerTouchListener(drawerView) )
                    stack.clear()
                } else if (current is ViewGroup) {
                    stack.addAll((0 until current.childCount).map { current.getChildAt(it) })
                }
            }
            // Input is disabled when the touch falls inside the found ViewPager's visible
            // rectangle, so the inner pager gets the swipe. If no ViewPager is found, the flag
            // stays false and input is enabled.
            drawerView.binding.pager.isUserInputEnabled = touchYInsideIndicator.not()

            return false //allow others
        } else {
            return false
        }
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
