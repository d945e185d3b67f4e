/*
 * Wraps a source as an Iterable, and kind picks the iterator: a sequence's, an ElementIterator
 * over a container, a V0_2 over a T0_2, an array's, or the one a stored lambda returns wrapped in
 * WrappedIterator.
 */
package lambdas

import androidx.compose.runtime.Q_2
import androidx.compose.runtime.T0_2
import androidx.compose.runtime.V0_2
import descriptors.ElementIterator
import serialization.ElementContainer

class IterableSource : Iterable<Any?> {
    val kind: Int
    val source: Any?

    constructor(source: Any?, kind: Int) {
        this.kind = kind
        this.source = source
    }

    /**
     * This constructor ignores group and always sets kind 2.
     */
    constructor(source: T0_2?, group: Q_2) {
        this.kind = 2
        this.source = source
    }

    override fun iterator(): Iterator<Any?> =
        when (kind) {
            0 -> (source as Sequence<Any?>).iterator()
            1 -> ElementIterator(source as ElementContainer)
            2 -> V0_2(source as T0_2, null)
            3 -> (source as Array<*>).iterator()
            else -> WrappedIterator((source as () -> Any?).invoke() as Iterator<Any?>)
        }

}
