package ch.mnc.zvv.oneapp.models

import androidx.annotation.DrawableRes
import ch.mnc.zvv.oneapp.R

/** A sharing station on the map (bikes, scooters, cars) and the vehicles available there. */
data class MobilityStation(
    val name: String,
    val address: String? = null,
    val vehicles: List<Vehicle> = emptyList(),
    /** The provider's id of the station, the last part of its share link. */
    val id: String? = null
) {
    /** [count] vehicles of one kind; [availableFrom] is the formatted time they become free, null if unknown. */
    data class Vehicle(
        val name: String,
        val type: VehicleType,
        val count: Int,
        val availableFrom: String? = null
    )

    enum class VehicleType(@DrawableRes val icon: Int, val isElectro: Boolean) {
        BIKE(R.drawable.ic_available_mobility_station, false),
        E_BIKE(R.drawable.ic_available_mobility_station, true),
        E_SCOOTER(R.drawable.ic_available_mobility_station, true),
        CAR(R.drawable.ic_available_mobility_station, false),
        E_CAR(R.drawable.ic_available_mobility_station, true)
    }
}
