package results

import common.Failure
import common.Outcome
import common.Success

/** Joins nested outcomes: the inner outcome of a success, or the outer failure. */
object ResultFlatMapper {
    fun <T, E> flatten(outcome: Outcome<Outcome<T, E>, E>): Outcome<T, E> = when (outcome) {
        is Success -> outcome.value
        is Failure -> outcome
    }
}
