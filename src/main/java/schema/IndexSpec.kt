package schema

/** An index to create: its name, whether it is unique, and its columns with their sort directions. */
class IndexSpec(
    val unique: Boolean,
    val columnNames: Array<String?>,
    val ascending: BooleanArray,
    val name: String,
)
