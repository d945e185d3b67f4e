package app.webconfig

/** A cookie the web view controller sets on the web view's start URL (name=value). */
data class CustomCookie(val name: String, val value: String)
