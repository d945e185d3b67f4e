package app.api

/**
 * Addresses of the ticketing backend. Hosts are placeholders, like the timetable ones. The system
 * property zvv.ticketing.baseUrl points a run at another backend (for example one on this machine).
 */
object ApiEndpoints {
    @JvmField
    val baseUrl: String = System.getProperty("zvv.ticketing.baseUrl") ?: "https://ticketing.transit.example/api/"
}
