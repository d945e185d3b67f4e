package w1

/** The result of an SDK call under its short name: [b_2] with the value or [a_2] with the error. */
sealed class c_2<out T, out E>

/** A success; [a] is its value. */
data class b_2<out T>(@JvmField val a: T) : c_2<T, Nothing>()

/** A failure; [a] is its error. */
data class a_2<out E>(@JvmField val a: E) : c_2<Nothing, E>()
