package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay

/** Item identities for the history list diffs. */
object CicoHistoryComparators {
    /** One entry per day: two entries are the same item when they are for the same day. */
    val historyPerDay: (CicoHistoryPerDay, CicoHistoryPerDay) -> Boolean = { old, new -> old.day == new.day }
}
