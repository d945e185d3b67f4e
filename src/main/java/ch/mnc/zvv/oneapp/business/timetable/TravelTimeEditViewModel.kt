package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The travel time of a timetable search. [action] reloads the timetable after the time changed.
 */
class TravelTimeEditViewModel(
    app: Application,
    val action: suspend () -> Unit,
    // no minimum date passed: allow one year back
    val minDate: Calendar = DateUtils2.createCalendar().apply { add(Calendar.YEAR, -1) },
) : UserViewModel(app) {
    // The latest selectable date is exactly one year from now.
    val maxDate: Calendar = DateUtils2.createCalendar().apply { add(Calendar.YEAR, 1) }
    val departureMillis = ObservableLong(DateUtils2.createCalendar().timeInMillis)
    val timeEnabled = ObservableBoolean(true)
    val timeInput = NonNullObservableField("")
    val isTimeEdited = ObservableBoolean(false)

    // departureMillis was just set to now, so the start is now. The max keeps it from lying in
    // the past.
    val departureCalendar = NonNullObservableField(
        DateUtils2.createCalendar().apply {
            timeInMillis = maxOf(departureMillis.get(), DateUtils2.createCalendar().timeInMillis)
        }
    )

    /**
     * Clears the edited flag and sets departure to now before the reset coroutine starts.
     */
    fun resetToNow() {
        isTimeEdited.set(false)
        departureMillis.set(DateUtils2.createCalendar().timeInMillis)
        // Runs in viewModelScope, so the reload is cancelled when this view model is cleared.
        viewModelScope.launch {
            runTimetableLoad()
        }
    }

    /** Reloads the timetable for the new travel time; the search mode stays as the radios set it. */
    suspend fun updateDepartureTime() {
        awaitTimetableLoad()
    }
}
