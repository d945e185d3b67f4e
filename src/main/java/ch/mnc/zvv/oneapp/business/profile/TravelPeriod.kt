package ch.mnc.zvv.oneapp.business.profile

/** The travel period a travels screen opens with, passed as the "filter" extra. */
enum class TravelPeriod {
    LAST_MONTH,
    CURRENT_MONTH
}
