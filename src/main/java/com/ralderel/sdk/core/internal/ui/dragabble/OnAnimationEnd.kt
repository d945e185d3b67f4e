package com.ralderel.sdk.core.internal.ui.dragabble

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** Runs [action] when the animation ends (also after a cancel). */
internal class OnAnimationEnd(private val action: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        action()
    }
}
