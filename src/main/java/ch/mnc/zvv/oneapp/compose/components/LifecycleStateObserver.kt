/*
 * Forwards each lifecycle event to whatever function the Compose State holds at that moment, so a
 * changed callback takes effect without registering the observer again.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

class LifecycleStateObserver(private val listenerState: State<(LifecycleOwner, Lifecycle.Event) -> Unit>) : LifecycleEventObserver
{

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = listenerState.value(source, event)
}
