package unnamed

import common.Failure

/** Builds failed outcomes. */
object ResultFactory {
    /** A failure with [error], keeping the exception [cause] it was made from. */
    fun <E> failure(error: E, cause: Throwable?): Failure<E> = Failure(error, cause)
}
