package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import app.compose.util.setPickerDate
import java.util.Calendar

/**
 * Callback used to open a date picker for the HalfTax Plus shop.
 *
 * This uses the [Context], the [minDate] and [maxDate] as well as the [selectedDate]
 * to show a [MaterialStyledDatePickerDialog]. After date pick the result is passed to [onDateSet].
 */
class DatePickerOpener(
    val context: Context,
    val minDate: Calendar,
    val maxDate: Calendar,
    val selectedDate: Calendar,
    val onDateSet: (Calendar) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val datePickerDialog = MaterialStyledDatePickerDialog(context).apply {
            // Calendar.getInstance keeps the current time of day; only year, zero-based month and
            // day are replaced from the picker.
            setOnDateSetListener { _, year, month, day ->
                onDateSet(Calendar.getInstance().apply { set(year, month, day) })
            }
            // Bounds are given in epoch milliseconds.
            datePicker.minDate = minDate.time.time
            datePicker.maxDate = maxDate.time.time
        }
        datePickerDialog.show()
        // The initial selection is applied only after the dialog has been shown.
        datePickerDialog.datePicker.setPickerDate(selectedDate.time)
    }
}
