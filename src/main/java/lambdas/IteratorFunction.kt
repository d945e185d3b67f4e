/*
 * A singleton function that returns the iterator of the sequence it is given.
 */
package lambdas

object IteratorFunction : (Sequence<Any?>) -> Iterator<Any?> {
    override fun invoke(sequence: Sequence<Any?>): Iterator<Any?> {
        return sequence.iterator()
    }
}
