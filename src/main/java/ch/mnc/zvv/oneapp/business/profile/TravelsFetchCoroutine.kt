/*
 * Requests travels for a user id over a date range held in the view model's observables.
 */
package ch.mnc.zvv.oneapp.business.profile

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.GetTravelsResponse

internal suspend fun travelsFetchCoroutine(
    uuid: String,
    viewModel: SubscriptionProfileViewModel
): GetTravelsResponse? {
    val api = ApiClient.api
    val timeframeType = viewModel.timeframeType
    // emailObservable and nameObservable carry the range start and end in milliseconds.
    // travelsLoadCoroutine writes them back from each response.
    val dateFromMillis = viewModel.emailObservable.get() as Long?
    val events = viewModel.nameObservable
    return api.getTravels(
        uuid,
        timeframeType,
        dateFromMillis,
        events.get() as Long?,
        "sbb"
    )
}
