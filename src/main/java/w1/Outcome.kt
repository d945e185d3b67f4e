package w1

/** The result of an SDK call: [Success] with the value or [Failure] with the error. */
sealed class Outcome<out T, out E>

/** A success; [a] is its value. */
data class Success<out T>(@JvmField val a: T) : Outcome<T, Nothing>()

/** A failure; [a] is its error. */
data class Failure<out E>(@JvmField val a: E) : Outcome<Nothing, E>()
