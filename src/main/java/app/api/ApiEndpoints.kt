package app.api

/**
 * Addresses of the ticketing backend. Hosts are placeholders, like the timetable ones.
 */
object ApiEndpoints {
    const val baseUrl = "https://ticketing.transit.example/api/"
}
