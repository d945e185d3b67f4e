/*
 * Pulls the tariff and line network overlays out of a DataInfo's maps.
 */
package ch.mnc.zvv.oneapp.models

data class MapDataLayers(
	val tariffOverlay: OverlayMap?,
	val lineNetworkOverlay: OverlayMap?
) {
	companion object {
		fun from(dataInfo: DataInfo): MapDataLayers {
			val overlays = dataInfo.mapInfos
				.flatMap { it.overlayMap }
			// Either id spelling counts as tariff. When several overlays match, the first in map
			// order wins, and the result is null when none match.
			val tariff = overlays.firstOrNull { it.id == "tarif" || it.id == "tariff" }
			val lineNetwork = overlays.firstOrNull { it.id == "linenetwork" }
			return MapDataLayers(
				tariffOverlay = tariff,
				lineNetworkOverlay = lineNetwork
			)
		}
	}
}
