package ch.mnc.zvv.oneapp.models

/** Whether the user is known to the app (a main traveller is stored) or uses it anonymously. */
enum class UserMode {
    ANONYMOUS,
    IDENTIFIED,
}
