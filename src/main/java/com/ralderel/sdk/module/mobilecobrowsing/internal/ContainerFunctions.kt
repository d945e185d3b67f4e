package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import io.reactivex.rxjava3.functions.Predicate

/**
 * Tests the activities the co-browsing overlays follow. Kind 2 passes an activity whose window
 * does not already show the container's indicator overlay.
 */
internal class ContainerFunctions(
    private val container: CoBrowsingIndicatorController,
    private val kind: Int,
) : Predicate<Any> {
    override fun test(value: Any): Boolean = when (kind) {
        2 -> container.indicatorOverlay?.rootView !== (value as Activity).window.decorView
        else -> throw IllegalStateException("No test for kind $kind")
    }
}
