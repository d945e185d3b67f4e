package ch.mnc.zvv.oneapp.helpers

import ch.mnc.zvv.oneapp.models.Stop

/** Posted when the favourite star of a stop in a list is tapped. */
class ToggleStopFavoriteEvent(val stop: Stop)
