package config

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import java.util.Calendar

/** Lazy initializer of a view model's date setting: the calendar at the first read (kind 25: the home screen). */
class DateConfigInit(val kind: Int) : () -> Calendar {
    override fun invoke(): Calendar = DateUtils2.currentCalendar()
}
