package ch.mnc.zvv.oneapp.helpers

/** Posted when the details of a journey arrived after a check-out; the journey goes to its detail screen. */
class ReceivedJourneyEvent(val journey: Any?)
