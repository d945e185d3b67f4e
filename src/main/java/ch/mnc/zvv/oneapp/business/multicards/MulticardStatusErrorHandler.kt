/*
 * Logs a failed multicard status check with its error type and message, and returns false for
 * every error.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.api.ApiError
import timber.log.Timber

/** Handles errors when checking the multicard status. */
internal class MulticardStatusErrorHandler : suspend (ApiError) -> Boolean {
    override suspend operator fun invoke(e: ApiError): Boolean {
        Timber.e("Error during check of the multicard status: ${e.type}-${e.message}")
        return false
    }
}
