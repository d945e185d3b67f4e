package ch.mnc.zvv.oneapp.business.timetable.accessibility

/**
 * How the user wants to reach the accessibility service: call the hotline or open the page named in
 * the settings.
 */
enum class AccessibilityContactMenuItem {
    CONTACT,
    SETTINGS;

    companion object {
        @JvmField
        val callSP = CONTACT

        @JvmField
        val openSP = SETTINGS
    }
}
