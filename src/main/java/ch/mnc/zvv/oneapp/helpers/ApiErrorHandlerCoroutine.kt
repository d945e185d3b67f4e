package ch.mnc.zvv.oneapp.helpers

import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the error and always returns false, for use as a failure result.
 */
internal fun BaseActivity.handleApiError(e: ApiError):Boolean {
        OfferUtils.showApiError(this, e)
        return false
}

/** [handleApiError] on [activity], as the error handler of callWithApiErrors (which runs it on IO: the dialog needs the main thread). */
class ApiErrorHandlerCoroutine(private val activity: BaseActivity) : suspend (ApiError) -> Boolean {
    override suspend fun invoke(error: ApiError) = withContext(Dispatchers.Main) { activity.handleApiError(error) }
}
