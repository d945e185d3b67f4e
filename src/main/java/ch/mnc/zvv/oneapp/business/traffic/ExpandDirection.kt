package ch.mnc.zvv.oneapp.business.traffic

/**
 * Where the arrow of an accordion row points: DOWN and UP can expand the row, NONE marks the
 * expanded one.
 */
enum class ExpandDirection {
    DOWN,
    UP,
    NONE
}
