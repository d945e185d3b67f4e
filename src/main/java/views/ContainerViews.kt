package views

import android.view.ViewGroup
import androidx.transition.TransitionManager

/**
 * Helpers for containers whose children are added and moved in code.
 */
object ContainerViews {
    /**
     * Lets the next change of the container's children and constraints animate.
     */
    @JvmStatic
    fun prepare(container: ViewGroup) {
        TransitionManager.beginDelayedTransition(container)
    }
}
