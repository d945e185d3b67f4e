package ch.mnc.zvv.oneapp.models

import ch.mnc.zvv.oneapp.business.map.Identifiable
import com.google.android.gms.maps.model.LatLng

/**
 * A bike-sharing station with its free bikes and e-bikes, from the Publibike or the Velospot
 * backend. link opens the provider's page or app when set.
 */
data class PublibikeStation(
    val id: String = "",
    val name: String = "",
    val address: String? = null,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val bikes: Int = 0,
    val ebikes: Int = 0,
    val link: String? = null,
    val backendType: BackendType? = null,
) : Identifiable {
    enum class BackendType {
        Publibike,
        Velospot,
    }

    val latLng: LatLng
        get() = LatLng(latitude, longitude)

    override fun getIdentifier(): String = id
}
