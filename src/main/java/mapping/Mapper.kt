package mapping

/** Maps an untyped stream value to another. */
fun interface Mapper {
    fun apply(obj: Any?): Any?
}
