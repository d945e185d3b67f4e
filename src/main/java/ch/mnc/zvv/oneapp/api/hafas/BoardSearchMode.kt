/*
 * Chooses whether a board lists departures or arrivals; each mode carries a Type, whose two
 * strings give that direction's request code.
 */
package ch.mnc.zvv.oneapp.api.hafas

sealed class BoardSearchMode {

    enum class Type(val departure: String, val arrival: String) {
        STANDARD("DEP_STATION", "ARR_STATION"),
        ORIGINAL("DEP", "ARR")
    }

    class DepartureSearchMode(val type: Type) : BoardSearchMode()
    class ArrivalSearchMode(val type: Type) : BoardSearchMode()
}
