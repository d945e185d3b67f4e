package functions

/** A callback taking one value, as a plain Kotlin function value. */
interface Callback : (Any?) -> Any?
