package ch.mnc.zvv.oneapp.helpers

/** The check-in's nearby stations as ZalririxManager last got them from the SDK. */
object StationHelper {
	/** Whether there are nearby stations to pick from; none until the SDK was ready at the device's position. */
	fun hasValidStations(): Boolean = !ZalririxManager.stationCache.stations.isNullOrEmpty()
}
