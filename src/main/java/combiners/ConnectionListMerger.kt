package combiners

import ch.mnc.zvv.oneapp.models.Connection

/**
 * Combines two query results into one list. Kind 24: the favourite connections followed by the
 * recent ones (the connections history).
 */
class ConnectionListMerger(private val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        24 -> (first as List<Connection>?).orEmpty() + (second as List<Connection>?).orEmpty()
        else -> throw IllegalArgumentException("unknown merge kind $kind")
    }
}
