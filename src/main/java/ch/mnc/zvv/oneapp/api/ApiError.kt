package ch.mnc.zvv.oneapp.api

/**
 * The error body of the app's backends ({"type": …, "message": …}), or a client-side error such
 * as "networkerror:…" or "HTTP502".
 */
data class ApiError(
    val type: String,
    val message: String?,
)
