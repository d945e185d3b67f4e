package app.webconfig

/** A cookie the chat web view gets for the chat server (set by the set-up step, expired by name on deInit). */
data class CustomCookie(val name: String, val value: String)
