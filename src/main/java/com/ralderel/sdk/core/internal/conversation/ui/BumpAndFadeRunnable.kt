/*
 * Second animation step: moves the view to the absolute translationY startTranslation plus
 * endTranslation and fades it fully out over 300 ms. It then runs the end action wrapped in
 * ButtonEnabler.
 */
package com.ralderel.sdk.core.internal.conversation.ui

import android.view.View
import app.core.ButtonEnabler

internal class BumpAndFadeRunnable(
    private val view: View,
    private val startTranslation: Float,
    private val endTranslation: Float,
    private val endAction: RemoveFromWindowAction,
) : Runnable {
    override fun run() {
        view
            .animate()
            .translationY(startTranslation + endTranslation)
            .alpha(0f)
            .setDuration(300L)
            .withEndAction(ButtonEnabler(endAction, 26))
            .start()
    }
}
