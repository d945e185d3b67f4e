package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Stop
import app.offer.OfferUtils

/**
 * Shows a message, saves the stop as used place and reports `false` to [onSearchDone].
 *
 * @param activity The base activity.
 * @param stopListViewModel The view model.
 * @param stop The stop.
 * @param onSearchDone The callback on search done.
 */
internal suspend fun stopSearchCoroutine(
    activity: BaseActivity,
    stopListViewModel: StopListViewModel,
    stop: Stop,
    onSearchDone: (Boolean) -> Unit
) {
    // The dialog is shown before the stop is saved and before the callback runs.
    OfferUtils.showMessageDialogWithResource(activity, R.string.noConnectionDinosSearch)
    stopListViewModel.getUsedPlaceRepository().saveUsedPlace(stop)
    // The stop is still saved as a used place, even though this path always reports failure.
    onSearchDone(false)
}
