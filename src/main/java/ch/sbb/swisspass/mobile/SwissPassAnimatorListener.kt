/*
 * An animator listener whose behaviour depends on kind. Kinds 0 and 1 act on a
 * SwissPassAnimatedLogoView, and on cancel they set its animating flag. The end handler checks
 * that flag, so a cancelled animation, which still gets its end callback, is not continued.
 */
package ch.sbb.swisspass.mobile

import android.animation.Animator
import android.animation.ValueAnimator

class SwissPassAnimatorListener(private val target: Any, private val kind: Int) :
    Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            0 -> (target as SwissPassAnimatedLogoView).animating = true
            1 -> (target as SwissPassAnimatedLogoView).animating = true
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val view = target as SwissPassAnimatedLogoView
                // Acts only if this animation is still the view's current animator, so the ends of
                // replaced animators are ignored. Kind 0 then calls startAnimation again.
                if (view.animator == animation && !view.animating) {
                    view.startAnimation()
                }
            }
            // Kind 1 replaces the animator with a final run from the current progress to 1.0. For
            // example, a progress of 0.4 animates from 0.4 to 1.0 over animationDuration.
            1 -> {
                val view = target as SwissPassAnimatedLogoView
                if (view.animator == animation && !view.animating) {
                    // Animate the remaining way up to the end value
                    view.animator = ValueAnimator.ofFloat(view.progress, 1.0f)
                    view.animator?.setDuration(view.animationDuration)
                    view.animator?.addUpdateListener(view)
                    // No end listener: the final run stops at the end value.
                    view.animator?.start()
                }
            }
            else -> (target as Function0<*>).invoke()
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
