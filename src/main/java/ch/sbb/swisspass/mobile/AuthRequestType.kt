package ch.sbb.swisspass.mobile

/** What a SwissPass [Request] asks the login flow to do. */
enum class AuthRequestType {
    LOGIN,
    REGISTER,
    TOKEN,
    REAUTHENTICATE,
    SWISSPASS_PAGE,
    LOGOUT,
    USERINFO,
}
