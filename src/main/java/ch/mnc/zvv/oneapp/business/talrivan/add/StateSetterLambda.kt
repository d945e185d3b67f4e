/*
 * Acts as one single-argument callback whose effect depends on mode. Modes 0, 1, 2 and 4, and any
 * value above 4, cast the argument to the type that mode expects, write it into state, set
 * buttonEnabled to true and return Unit. Mode 3 ignores the argument: it reads a LifecycleOwner
 * from state, registers an observer built from buttonEnabled on that lifecycle, and returns a
 * DisposableEffectResult, the shape a DisposableEffect body must return.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.callbacks.LifecycleObserverAdapter
import java.time.LocalTime
import java.util.Calendar

/**
 * Shared state callbacks; mode selects which state is written.
 */
internal class StateSetterLambda(
    private val state: MutableState<*>,
    private val buttonEnabled: MutableState<Boolean>,
    private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when(mode) {
            0 -> {
                (state as MutableState<LocalTime?>).value = p1 as LocalTime
                buttonEnabled.value = true
                return Unit
            }
            1 -> {
                (state as MutableState<Int?>)!!.value = p1 as Int
                buttonEnabled.value = true
                return Unit
            }
            // The string is upper-cased before it is stored, so an input of "ab" is stored as
            // "AB".
            2 -> {
                (state as MutableState<String?>)!!.value = (p1 as String).uppercase()
                buttonEnabled.value = true
                return Unit
            }
            3 -> {
                val value = (state.value as LifecycleOwner).lifecycle
                val observer: LifecycleEventObserver = LifecycleObserverAdapter(buttonEnabled, 3)
                value.addObserver(observer)
                return object : DisposableEffectResult {
                    // The result keeps the same observer instance, so dispose removes exactly the
                    // one this call added.
                    override fun dispose() = value.removeObserver(observer)
                }
            }
            4 -> {
                (state as MutableState<Calendar?>)?.value = p1 as Calendar
                buttonEnabled.value = true
                return Unit
            }
            else -> {
                (state as MutableState<Int?>)!!.value = p1 as Int
                buttonEnabled.value = true
                return Unit
            }
        }
    }
}
