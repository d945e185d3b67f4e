package com.ralderel.sdk.core.internal.ui.dragabble

/** Where a released overlay snaps to: [position] on the x axis when [isHorizontal], else on y. */
data class SnapTarget(val position: Float, val isHorizontal: Boolean)
