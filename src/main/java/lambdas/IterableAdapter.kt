/*
 * Presents one of several source types as a Sequence, with kind choosing the cast made when
 * iteration starts.
 */
package lambdas

import app.io.util.LineIterator

class IterableAdapter(
    val source: Any?,
    val kind: Int,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> =
        when (kind) {
            // Kind 0 returns the stored iterator itself, so a second pass continues where the
            // first stopped.
            0 -> source as Iterator<Any?>
            1 -> (source as String).iterator()
            2 -> (source as Array<*>).iterator()
            3 -> (source as Iterable<*>).iterator()
            else -> LineIterator(this)
        }

}
