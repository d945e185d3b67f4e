package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.extensions.formatDateTimeHm
import ch.mnc.zvv.oneapp.extensions.formatTime

/** Anything the user bought or can buy: a travelcard (Leistung) or a ticket or multicard. */
abstract class Product {
    /** The kind of product; it decides how validity times are shown. */
    protected open val serviceType: ServiceType?
        get() = null

    /** A validity time as the user sees it: date and time for tickets, the date alone otherwise. */
    protected fun formatUserDateOrDateTime(time: Long): String =
        if (serviceType == ServiceType.TICKET) formatDateTimeHm(time) else formatTime(time)
}
