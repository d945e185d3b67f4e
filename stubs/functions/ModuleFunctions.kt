// Stand-in for the co-browsing SDK's module stream functions (no registry serves the SDK), chosen
// by kind: 27 keeps the client's display-mode events, 28 keeps its API states, 29 maps an API
// state to whether the page's API is ready (state 2).
package functions

import eventbus.ModeEvent
import events.ApiState
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class ModuleFunctions(private val kind: Int) : Predicate<Any>, Function<Any, Any> {
    override fun test(value: Any): Boolean = when (kind) {
        27 -> value is ModeEvent
        28 -> value is ApiState
        else -> throw UnsupportedOperationException("ModuleFunctions($kind) is no filter")
    }

    override fun apply(value: Any): Any = when (kind) {
        29 -> (value as ApiState).state == 2
        else -> throw UnsupportedOperationException("ModuleFunctions($kind) is no mapper")
    }
}
