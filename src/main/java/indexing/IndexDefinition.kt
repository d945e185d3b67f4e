package indexing

/**
 * The indexes a column takes part in: named non-unique and unique index entries, or, with none,
 * a default index on the column alone that is unique when [unique] says so.
 */
interface IndexDefinition {
    fun indexNames(): Array<Entry>

    fun uniqueNames(): Array<Entry>

    fun unique(): Boolean

    /** The column's place in one named index. */
    interface Entry {
        fun indexName(): String

        fun order(): Int

        fun ascending(): Boolean
    }
}
