package w1

/** The result of an SDK call: [Success] with the value or [Failure] with the error. */
sealed class Outcome<out T, out E>

/** A success; [value] is its value. */
data class Success<out T>(@JvmField val value: T) : Outcome<T, Nothing>()

/** A failure; [error] is its error. */
data class Failure<out E>(@JvmField val error: E) : Outcome<Nothing, E>()
