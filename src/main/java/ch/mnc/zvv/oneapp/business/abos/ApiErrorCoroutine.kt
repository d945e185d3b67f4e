/*
 * Handles an API error by setting the loading flag, reloading on the worker context, then
 * returning false.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.extensions.workerContext
import kotlinx.coroutines.withContext

suspend fun AboListViewModel.ApiErrorCoroutine(err: ApiError):Boolean
{
    this.isLoading.set(true)
    withContext(workerContext())
    {
        this@ApiErrorCoroutine.reloadAfterError()
    }
    return false
}
