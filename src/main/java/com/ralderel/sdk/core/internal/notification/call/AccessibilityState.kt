package com.ralderel.sdk.core.internal.notification.call

import android.view.accessibility.AccessibilityManager

/** The SDK's accessibility check. */
object AccessibilityState {
    /** True while a screen reader runs: accessibility is on and touch exploration with it. */
    @JvmStatic
    fun isScreenReaderOn(accessibilityManager: AccessibilityManager): Boolean =
        accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
}
