/*
 * Two Runnables that read UI state only when they run. The first looks up the tariffs-list stop
 * whose didok matches and appends its name to the search input. The second animates the map
 * screen's app bar behavior from 0 to a target offset over 400 ms, slowing toward the end.
 */
package ch.mnc.zvv.oneapp.business.common

import android.animation.ValueAnimator
import android.view.animation.DecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import ch.mnc.zvv.oneapp.business.map.AnimationUpdateListener
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.models.Stop
import com.google.android.material.appbar.AppBarLayout
import app.databinding.SearchBinding

class DeferredAction(
    val originalDidok: Int,
    val binding: SearchBinding,
) : Runnable {

    override fun run() {
        // No match or a null name leaves the input unchanged; append adds to any text already
        // there.
        val fromTariffs = CommonState.tariffsList.firstOrNull { (it as Stop).didok == originalDidok } as Stop?
        fromTariffs?.name?.let { binding.searchInput.append(it) }
    }
}

// Animates the app bar behavior of the map screen from 0 to the target offset.
class AppBarOffsetAnimation(
    val targetOffset: Int,
    val activity: MapActivity,
) : Runnable {

    override fun run() {
        val layoutParams = activity.binding?.appBar?.layoutParams
        val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? AppBarLayout.Behavior
        // If the app bar, its layout params or an AppBarLayout.Behavior is missing, nothing runs.
        if (behavior != null) {
            val animator = ValueAnimator.ofInt()
            animator.interpolator = DecelerateInterpolator()
            animator.addUpdateListener(AnimationUpdateListener(0, behavior, activity))
            // With targetOffset -300, for example, the animated values run from 0 down to -300.
            animator.setIntValues(0, targetOffset)
            animator.duration = 400L
            animator.start()
        }
    }
}
