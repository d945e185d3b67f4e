/*
 * Draws a vehicle's route polyline in its line colour, along with its departure and destination
 * stops.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.RTVehicle

suspend fun MapActivity.VehicleRouteCoroutine(vehicle: RTVehicle) {
	drawRoute(vehicle.polyline, listOf(vehicle.getDepartureStop(), vehicle.getDestinationStop()), vehicle.lineColor)
}
