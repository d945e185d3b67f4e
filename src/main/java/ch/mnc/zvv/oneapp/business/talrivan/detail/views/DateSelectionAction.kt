/*
 * Steps the selected date through the checked dates: index 0 moves to the next one, any other
 * index to the previous one, each time through selectDate so the trips reload.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views

import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import java.time.LocalDate

class DateSelectionAction(
    private val viewModel: CommuterRouteDetailViewModel,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val dates = viewModel.getCheckedDateList()
                val position = dates.indexOf(viewModel.selectedDate.value)
                // If the selected date is not in the list (indexOf gives -1) or is the last one,
                // nothing changes.
                val nextDate = if (position >= 0) dates.getOrNull(position + 1) else null
                if (nextDate != null) viewModel.selectDate(nextDate)
            }

            else -> {
                // Pick the checked date right before the selected one
                val dates = viewModel.getCheckedDateList()
                val selected = viewModel.selectedDate.value
                var previousDate: LocalDate? = null
                var last: LocalDate? = null
                // Example: dates [Mon, Wed, Fri] with Wed selected gives Mon; with Mon selected,
                // or a date missing from the list, previousDate stays null and nothing changes.
                for (date in dates) {
                    if (date == selected) {
                        previousDate = last
                        break
                    }
                    last = date
                }
                if (previousDate != null) viewModel.selectDate(previousDate)
            }
        }
    }
}
