package useragent

/** The user agent the app sends, built once on start. */
object UserAgentStore {
    @JvmStatic
    var userAgent: String? = null
}
