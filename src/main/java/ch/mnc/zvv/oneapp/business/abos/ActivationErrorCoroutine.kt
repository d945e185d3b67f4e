package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.api.ApiError

/**
 * Handles errors from the bonus pass flex call on the given view model.
 */
class ActivationErrorCoroutine(
    private val activity: AboDetailViewModel
) : suspend (ApiError) -> Boolean {

    // Reads the failure details without reporting them; the error is never marked as handled
    override suspend fun invoke(apiError: ApiError): Boolean {
        val leistungsId = activity.bonusPassFlex.abo.leistungsId
        apiError.type
        apiError.message
        return false
    }
}
