package com.ralderel.sdk.core.internal.ui.utils

import android.animation.Animator
import kotlin.jvm.internal.Lambda

/**
 * A special [Animator.AnimatorListener] which only calls the animationEnd function. All other functions are left out.
 */
class CallbackAnimatorListener(@JvmField val kind: Int, callback: () -> Any?) : Animator.AnimatorListener {
    /**
     * A Kotlin lambda is kept as is; other function objects are wrapped in a Lambda here.
     */
    @JvmField
    val callback: Lambda<*> = callback as? Lambda<*> ?: object : Lambda<Any?>(0), () -> Any? {
        override fun invoke(): Any? = callback()
    }

    override fun onAnimationRepeat(p0: Animator) {
    }

    /**
     * Both kinds run the callback. It also runs after a cancel, because Android calls
     * onAnimationEnd for cancelled animators.
     */
    override fun onAnimationEnd(p0: Animator) {
        when (kind) {
            0 -> (callback as () -> Any?)()
            else -> (callback as () -> Any?)()
        }
    }

    override fun onAnimationCancel(p0: Animator) {
    }

    override fun onAnimationStart(p0: Animator) {
    }
}
