package ch.mnc.zvv.oneapp.helpers

/** How the user is signed in: no SwissPass, SwissPass without SwissPass Mobile, or with it. */
enum class LoginMethod {
    WITHOUT_SWISSPASS,
    WITH_SWISSPASS_NO_SPM,
    WITH_SWISSPASS_AND_SPM
}
