/*
 * Wraps a function as a LiveData Observer, handing each changed value to it unchanged.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    val function: (Any?) -> Any?,
    kindParam: Int
) : Observer<Any?>, FunctionAdapter {
    // Tags the call site; every kind behaves the same.
    val kind: Int = kindParam

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Equal to any Observer that is also a FunctionAdapter with an equal delegate, consistent with
     * hashCode, which hashes that same function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
