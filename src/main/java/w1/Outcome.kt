package w1

/** The SDK's call results under their short names. */
typealias c_2<T, E> = common.Outcome<T, E>

typealias b_2<T> = common.Success<T>

typealias a_2<E> = common.Failure<E>
