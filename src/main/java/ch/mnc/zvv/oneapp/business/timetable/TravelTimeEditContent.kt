package ch.mnc.zvv.oneapp.business.timetable

import androidx.compose.runtime.Composable
import app.databinding.TimetableRadioBindingBase
import ch.mnc.zvv.oneapp.business.common.WheelDateTimeContent

/**
 * Draws the date-time picker of the travel time sheet. The picker is bounded by the view model's
 * minDate and maxDate and starts at departureCalendar; a picked time replaces departureCalendar.
 */
@Composable
fun TravelTimeEditContent(fragment: TravelTimeEditFragment, binding: TimetableRadioBindingBase) {
    val viewModel = fragment.viewModel
    WheelDateTimeContent(viewModel.departureCalendar.get(), viewModel.minDate, viewModel.maxDate) { selected ->
        viewModel.departureCalendar.set(selected)
    }
}
