/*
 * Wraps another sequence's iterator and transforms each element as it is read.
 */
package lambdas

class TransformingIterator(val sequence: TransformingIterable) : Iterator<Any?> {
    val iterator: Iterator<Any?> = sequence.source.iterator()

    /**
     * Lazy: each element is transformed only when next reaches it.
     */
    override fun next(): Any? = sequence.transformer(iterator.next())

    override fun hasNext(): Boolean = iterator.hasNext()
}
