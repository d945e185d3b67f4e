package ch.mnc.zvv.oneapp.helpers

/** Posted when the app as a whole goes to the background. */
class AppMovedToBackgroundEvent
