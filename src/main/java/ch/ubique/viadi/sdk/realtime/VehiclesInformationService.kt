package ch.ubique.viadi.sdk.realtime

import ch.ubique.viadi.sdk.realtime.model.VehicleRouteInformation
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit service for vehicle route information via REST API.
 *
 * This service fetches the planned route (polyline) for specific vehicles.
 */
interface VehiclesInformationService {
	/**
	 * Fetches the route polylines for the specified vehicles.
	 *
	 * @param vehicleIds List of vehicle IDs to get route information for.
	 * @return List of route information containing polylines for each vehicle.
	 */
	@GET("v1/polyline/map")
	suspend fun getVehiclesRouteInformation(
		@Query("vehicleIds") vehicleIds: List<String>,
	): List<VehicleRouteInformation>
}
