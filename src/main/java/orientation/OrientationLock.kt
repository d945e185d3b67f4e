package orientation

import androidx.activity.OnBackPressedCallback

/**
 * The orientation an activity had before the SDK locked it (while a camera preview or the chat
 * web view is shown), so it can be restored once; and the back callback of the shown chat window.
 */
object OrientationLock {
    @JvmField
    var previousOrientation: Int = -1

    @JvmField
    var locked: Boolean = false

    @JvmField
    var backCallback: OnBackPressedCallback? = null
}
