package common

/** The result of an SDK call: a [Success] with its value or a [Failure] with its error. */
sealed class Outcome<out T, out E>

data class Success<out T>(val value: T) : Outcome<T, Nothing>() {
    /** The value under its short name. */
    val a: T get() = value
}

/** [cause] is the exception the error was made from, when there was one. */
data class Failure<out E>(val error: E, val cause: Throwable? = null) : Outcome<Nothing, E>() {
    /** The error under its short name. */
    val a: E get() = error
}
