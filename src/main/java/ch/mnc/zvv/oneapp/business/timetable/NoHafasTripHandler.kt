/*
 * Flags an empty list at the end that was being scrolled when the error type is nohafastripfound:
 * true posts toEmpty, false posts fromEmpty, null posts nothing.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.api.ApiError

internal fun TimetableViewModel.handleNoHafasTrip(
    error: ApiError,
    scrollDirectionBefore: Boolean?
): Boolean {
    when {
        error.type == "nohafastripfound" && scrollDirectionBefore == true -> {
            toEmpty.postValue(true)
        }

        error.type == "nohafastripfound" && scrollDirectionBefore == false -> {
            fromEmpty.postValue(true)
        }
    }

    // Every path returns false, whatever the error type.
    return false
}
