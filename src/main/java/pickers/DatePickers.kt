package pickers

import android.widget.DatePicker
import java.util.Date
import widgets.setDate as setPickerDate

/** [widgets.setDate] under the name these screens import. */
fun DatePicker.setDate(date: Date) = setPickerDate(date)
