/*
 * Pairs source with transformer; each iterator call builds a new TransformingIterator from this
 * object.
 */
package lambdas

class TransformingIterable(
    val source: Sequence<Any?>,
    val transformer: (Any?) -> Any?
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> {
        return TransformingIterator(this)
    }
}
