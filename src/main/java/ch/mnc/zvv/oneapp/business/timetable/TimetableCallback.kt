/*
 * Acts as an observer for the timetable screen, with kind choosing how the incoming value is
 * handled. Depending on kind, it announces result counts or validation errors for accessibility,
 * refreshes the results adapter, wraps trips in placeholder items, copies flags onto the activity,
 * or shows welcome and warning dialogs. The expected type of value depends on kind, and the casts
 * are not checked against it.
 */
package ch.mnc.zvv.oneapp.business.timetable

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.TripResponse
import dialogs.showMessageDialog

// Observer for the timetable screen; kind selects which value is being observed
class TimetableCallback(val activity: TimetableActivity, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                // Kind 1 needs a non-null list, because trips!! throws on null.
                val trips = value as List<TripResponse.Trip>?
                activity.binding?.resultsList?.announceForAccessibility(
                    activity.getString(R.string.search_result_found, trips!!.size)
                )
            }

            2 -> {
                activity.resultsAdapter.value.notifyDataSetChanged()
            }

            3 -> {
                activity.resultsAdapter.value.notifyDataSetChanged()
            }

            // A null value means there is no validation error, so nothing is announced.
            0 -> {
                val a11yValidationError = value as Int?
                if (a11yValidationError != null) {
                    activity.binding?.resultsList?.announceForAccessibility(
                        activity.getString(a11yValidationError)
                    )
                }
            }

            4 -> {
                // Kind 4 needs a non-null list. For trips [A, B], trips2 becomes [placeholder, A,
                // B, placeholder], which is four items.
                val trips = value as List<TripResponse.Trip>?
                // Placeholder items before and after the trips
                activity.resultsAdapter.value.trips2 =
                    listOf(Any()) + (trips!! + listOf(Any()))
            }

            5 -> {
                val isTripActive = value as Boolean?
                activity.isTripActive = isTripActive
            }

            6 -> {
                val showsVia = value as Boolean?
                activity.showsVia = showsVia
            }

            7 -> {
                val welcomeDialog = value as String?
                if (!welcomeDialog.isNullOrBlank()) {
                    showMessageDialog(activity, welcomeDialog)
                }
            }

            else -> {
                // Every other kind needs a non-null Int string resource id, because a null value
                // makes this cast throw.
                val warning = value as Int
                showMessageDialog(activity, activity.getString(warning))
            }
        }
    }
}
