/*
 * When the owner is created, restores the awaiting-result flag from the saved-state bundle,
 * reading a missing bundle or key as false. It then registers the launch contract against the
 * owner and stores the returned handle in state.owner, where StateHolder.launch casts it to
 * ResultLauncher.
 */
package app.payment4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.auth.MelrivelResultHandler
import app.extras.IntentContract
import app.callbacks3.MultiCallback

import restore.StateRegistry

import results.ResultRegistry

class PaymentLifecycleObserver(
    val state: StateHolder,
    val callback: StateRegistry,
    val consentContract: ResultRegistry,
    val onResult: MelrivelResultHandler
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val bundle = callback.consume("ch.melrivel.payment.sdk.saved_state_provider")
        val isAwaiting = bundle?.getBoolean("ch.melrivel.payment.sdk.is_awaiting_result") == true

        state.flag = isAwaiting
        state.owner = consentContract.register(
            "ch.melrivel.launch_melrivel_app",
            owner,
            IntentContract(11),
            MultiCallback(20, state, onResult)
        )
    }
}
