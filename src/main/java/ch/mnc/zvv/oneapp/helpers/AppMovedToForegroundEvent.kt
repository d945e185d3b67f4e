package ch.mnc.zvv.oneapp.helpers

/** Posted when the app as a whole comes to the foreground. */
class AppMovedToForegroundEvent
