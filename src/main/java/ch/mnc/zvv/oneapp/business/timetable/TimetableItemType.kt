package ch.mnc.zvv.oneapp.business.timetable

/** What a timetable item shows: a whole trip, the journey detail of a leg, or a walk leg. */
enum class TimetableItemType {
    TRIP,
    JOURNEY_DETAIL,
    WALK_LEG,
}
