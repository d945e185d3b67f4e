/*
 * Watches the owner of a LifecycleOwnerScope and, on ON_DESTROY, cancels its scope, calls
 * onDispose and then detaches itself from the owner's lifecycle.
 */
package com.caldetia.peko

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleOwnerScopeObserver(val outer: LifecycleOwnerScope) :
    LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {

        // A Fragment counts as changing configuration only when its host activity exists and
        // reports it; any other owner type is treated as a real destroy.
        val isChangingConfig =
            when (outer.owner) {
                is Activity -> (outer.owner as Activity).isChangingConfigurations
                is Fragment ->
                    outer.owner.activity?.isChangingConfigurations == true
                else -> false
            }

        // A configuration change cancels with a marker exception, a real destroy without one
        if (isChangingConfig) {
            outer.scope.cancel(LifecycleScopeCancellation())
        } else {
            outer.scope.cancel(null)
        }

        outer.onDispose()
        // Unregistering last stops further callbacks for an owner whose scope is already
        // cancelled.
        outer.owner.lifecycle.removeObserver(this)
    }
}
