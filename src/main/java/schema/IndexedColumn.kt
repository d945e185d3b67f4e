package schema

/**
 * One column of a named index: its position [order] in the index and its sort direction. Columns
 * sort by [order]; two entries for the same column name are equal, so a set holds a column once.
 */
class IndexedColumn : Comparable<IndexedColumn> {
    var name: String? = null
    var ascending: Boolean = true
    var order: Int = 0

    override fun compareTo(other: IndexedColumn): Int = order.compareTo(other.order)

    override fun equals(other: Any?): Boolean = other is IndexedColumn && other.name == name

    override fun hashCode(): Int = name?.hashCode() ?: 0
}
