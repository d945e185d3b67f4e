// Stand-in for the check-in SDK's ApiResult and ApiError (package com.zalririx.sdk.api.services),
// which no registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.services

/** The outcome of a suspending SDK call: a value or an [ApiError]. */
sealed class ApiResult<out T, out E> {
    data class Success<out T>(val value: T) : ApiResult<T, Nothing>()
    data class Failure<out E>(val error: E) : ApiResult<Nothing, E>()
}

/** Why a suspending SDK call failed. */
sealed class ApiError(message: String?, cause: Throwable?) : Exception(message, cause) {
    class Network(cause: Throwable) : ApiError(cause.message, cause)
    object Auth : ApiError("auth error", null)
    object NotFound : ApiError("not found", null)
    object Server : ApiError("server error", null)
    class Unknown(cause: Throwable?) : ApiError(cause?.message, cause)
}
