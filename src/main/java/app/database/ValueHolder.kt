package app.database

/** Three untyped slots; the country picker sheet keeps its bound views in them. */
class ValueHolder {
    var storage: Any? = null
    var lock: Any? = null
    var value: Any? = null
}
