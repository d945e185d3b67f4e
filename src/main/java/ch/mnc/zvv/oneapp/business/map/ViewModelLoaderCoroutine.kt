/*
 * Fetches zone data through a ZoneDataFetcher built on the view model's repository value.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.repository.ZoneDataFetcher

suspend fun MapViewModel.fetchZones() = ZoneDataFetcher(repository.value).fetch()
