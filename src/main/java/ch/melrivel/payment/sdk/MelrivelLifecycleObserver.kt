/*
 * Restores whether a launch is still awaiting a result and registers the result launcher when the
 * owner is created. The flag is read from the restored state before registration, and the
 * registered callback clears the flag and then forwards the result code and extras to the result
 * handler.
 */
package ch.melrivel.payment.sdk

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.extras.IntentContract as ResultContract
import handler.TwintResultHandler
import savedstate.RestoredStateSource
import state.TwintLaunchState

internal class MelrivelLifecycleObserver(private val state: TwintLaunchState, private val savedStateProvider: RestoredStateSource, private val activityResultRegistry: ActivityResultRegistry, private val resultHandler: TwintResultHandler) :
    DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        val savedState = savedStateProvider.consumeRestoredState("ch.melrivel.payment.sdk.saved_state_provider")
        // With no restored state, no result is treated as pending.
        state.isAwaitingResult = savedState?.getBoolean("ch.melrivel.payment.sdk.is_awaiting_result") ?: false
        state.launcher = activityResultRegistry.register("ch.melrivel.launch_melrivel_app", owner, ResultContract(1)) {
            state.isAwaitingResult = false
            resultHandler.onResult(it.resultCode, it.data?.extras)
        }
    }
}
