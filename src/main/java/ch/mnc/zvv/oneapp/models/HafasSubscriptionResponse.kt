package ch.mnc.zvv.oneapp.models

/**
 * The push subscriptions the ticketing backend keeps for one push id: line subscriptions (each
 * filters HAFAS messages by journey filters such as LINEID) and the interval subscriptions of
 * commuter routes.
 */
data class HafasSubscriptionResponse(
    val subscriptions: List<HafasSubscription> = emptyList(),
    val intervalSubscriptions: List<HafasIntervalSubscription>? = null,
) {
    data class HafasSubscription(
        val id: String? = null,
        val journeyFilters: List<JourneyFilter> = emptyList(),
    )

    data class JourneyFilter(
        val type: String? = null,
        val value: String = "",
    )

    /**
     * A commuter route: stops by HAFAS id, weekday names, start times as ISO local times
     * ("07:30") and durations in minutes. The return trip is set only when returnId is.
     */
    data class HafasIntervalSubscription(
        val id: String = "",
        val fromStop: String? = null,
        val toStop: String? = null,
        val viaStop: String? = null,
        val weekdays: List<String>? = null,
        val startTimeOfDay: String = "",
        val minutesDuration: Long = 0,
        val returnId: String? = null,
        val returnStartTimeOfDay: String? = null,
        val returnMinutesDuration: Int? = null,
        val paused: Boolean = false,
    )
}
