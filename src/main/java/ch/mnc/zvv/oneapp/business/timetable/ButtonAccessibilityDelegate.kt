/*
 * Accessibility delegate that makes accessibility services treat the host view as a Button when
 * role is 2, and leaves the default node info for every other role.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

class ButtonAccessibilityDelegate(val role: Int) : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        when (role) {
            // Role 2 announces the view as a button
            2 -> {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Set after super, so it replaces the class name that super filled in.
                info.className = Button::class.java.name
            }
            else -> super.onInitializeAccessibilityNodeInfo(host, info)
        }
    }

}
