package config

import app.bootstrap.MultiHandler
import app.support.MultiHelper
import java.util.regex.Pattern

/** Settings of the chat SDK's client: the server, the API key and what the web view may open. */
class ChooserOptions {
    @JvmField
    var baseUrl: String = ""

    @JvmField
    var apiKey: String? = null

    /** Patterns of further URLs the web view may load, beside the server's own. */
    @JvmField
    var allowedUrlPatterns: List<Pattern> = emptyList()

    /** Cookies the web view gets for the server before the page loads. */
    @JvmField
    var cookies: Set<app.webconfig.CustomCookie> = emptySet()

    @JvmField
    var allowCamera: Boolean = false

    @JvmField
    var allowFiles: Boolean = false

    /** The client's preference store (encrypted shared preferences): cookies, device identifiers. */
    lateinit var preferences: MultiHelper

    /** The handler the web view controller and its client hand their work to. */
    lateinit var dispatcher: MultiHandler
}
