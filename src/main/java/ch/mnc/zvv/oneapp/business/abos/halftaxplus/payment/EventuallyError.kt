package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.api.ApiError

/** The outcome of a step that may fail with an API error. */
sealed class EventuallyError<out T> {
    data class Error(val error: ApiError?) : EventuallyError<Nothing>()
    data class Success<T>(val success: T) : EventuallyError<T>()
}

typealias EventuallyErrorDetails<T> = EventuallyError<T>
