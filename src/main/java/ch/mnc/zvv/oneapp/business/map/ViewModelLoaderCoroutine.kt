package ch.mnc.zvv.oneapp.business.map

/**
 * Suspends until the repository returns zone data. It is passed to loadZones as the zone loader.
 */
suspend fun MapViewModel.fetchZones() = repository.value.fetchZoneData()
