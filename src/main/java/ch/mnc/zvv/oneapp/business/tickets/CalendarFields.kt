package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import java.util.Calendar

/** A calendar of [DateUtils2.createCalendar] with the given fields (field to value) set. */
fun DateUtils2.createCalendar(vararg fields: Pair<Int, Int>): Calendar =
    createCalendar().apply { fields.forEach { (field, value) -> set(field, value) } }
