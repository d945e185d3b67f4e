package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.extensions.formatDateTimeHm
import ch.mnc.zvv.oneapp.extensions.formatTime

/** Anything the user bought or can buy: a travelcard (Leistung) or a ticket or multicard. */
abstract class Product

/** A validity time as the user sees it: date and time for tickets, the date alone otherwise. */
fun Product.formatUserDateOrDateTime(time: Long): String {
    val type = when (this) {
        is Leistung -> type
        is AnyMaterial -> type
        else -> null
    }
    return if (type == ServiceType.TICKET) formatDateTimeHm(time) else formatTime(time)
}
