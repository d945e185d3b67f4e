/*
 * Holds either a success payload or an error code with an optional cause and message.
 */
package ch.ubique.viadi.sdk.core.network

import ch.ubique.viadi.sdk.core.model.ViadiErrorCode

/** The outcome of [ch.ubique.viadi.sdk.core.ViadiSdk.requestWithErrorParsing]. */
sealed class Result<out T> {

    data class Success<T>(val data: T) : Result<T>()

    /**
     * Being a Result<Nothing>, Error fits any Result<T>.
     */
    data class Error(
        val errorCode: ViadiErrorCode,
        val exception: Throwable? = null,
        val message: String? = null
    ) : Result<Nothing>()
}
