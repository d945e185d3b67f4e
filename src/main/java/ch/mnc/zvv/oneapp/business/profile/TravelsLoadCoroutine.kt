/*
 * Loads travels for the session user and stores the response and its date range in the view model,
 * with dataState true while loading.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.extensions.callWithApiErrors

internal suspend fun travelsLoadCoroutine(viewModel: SubscriptionProfileViewModel) {
    viewModel.dataState.value = true
    val lazy = viewModel.swissPassSessionLazy
    val swissPassSession6 = lazy.value
    // Without a session uuid, loading stops and the flag is cleared.
    val uuid = swissPassSession6.awaitReady()?:run {
        viewModel.dataState.value= false
        return
    }
    val it = callWithApiErrors({
        travelsFetchCoroutine(uuid, viewModel)
    }, null)
    viewModel.dataState.value = false
    // A null result leaves the previous travels and range in place.
    if(it != null) {
        viewModel.fieldChanges.set(it)
        viewModel.emailObservable.set(it.dateTimeFrom)
        viewModel.nameObservable.set(it.dateTimeTo)
    }
    if (uuid == null) {
        viewModel.dataState.value = false
    }
}
