/*
 * Models a stop or other location, keyed by didok, with coordinates, zone flags, an optional
 * transport means and an optional location type. A custom Parceler writes and reads the
 * constructor fields plus isCurrentLocation in one fixed order. Equality and hashing depend only
 * on didok, and equals refuses a didok of 0. Derived properties turn type and transportMeans into
 * marker drawables, accessibility strings and a search id.
 */
package ch.mnc.zvv.oneapp.models

import search.HighlightResult

import android.os.Parcel
import android.os.Parcelable

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType

import com.google.gson.Gson

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
data class Stop constructor(
    val didok: Int, var name: String, var latitude: Double, var longitude: Double, var isZvv: Boolean, var isZpass: Boolean, var isZone110: Boolean, var isZone120: Boolean, var nameWithoutAccents: String,
    var hafasId: String? = null,
    var countUsage: Int = 0,
    var transportMeans: TransportMeans? = null,
    var optionalType: CoordLocationType? = null, // null means CoordLocationType.STOP
) : Parcelable {
    /**
     * Marked IgnoredOnParcel, yet the companion's write and create still carry it as the last int,
     * so it survives parceling.
     */
    @IgnoredOnParcel
    var isCurrentLocation: Boolean = false
    /**
     * This field and the ones below it are not written by the companion, so a parceled copy gets
     * their defaults (null or false) back.
     */
    @IgnoredOnParcel
    var distance: Int? = null
    @IgnoredOnParcel
    var favoriteAt: Long? = null
    @IgnoredOnParcel
    var lastUsed: Long? = null
    @IgnoredOnParcel
    var result: HighlightResult? = null
    @IgnoredOnParcel
    var isRefinable: Boolean = false

    /**
     * A null optionalType counts as STOP, so every stop built without a type is treated as a plain
     * stop.
     */
    val type
        get() = optionalType ?: CoordLocationType.STOP

    /**
     * Two stops are equal if their didok are equal.
     * Comparing a stop whose didok is 0 throws.
     */
    override fun equals(other: Any?): Boolean {
        // The safe cast makes a non-Stop or null argument yield null, which is not 0, so that case
        // falls through and returns false; Stop(0, …) equals anything throws, and so does a stop
        // made by didokOnlyStop(0).
        if (didok == 0 || (other as? Stop)?.didok == 0) {
            throw IllegalArgumentException("Trying to compare a stop with didok=0. Didok is the way to compare for equality so this would not be reliable.")
        }
        return (other as? Stop)?.didok == didok
    }

    /**
     * The type's own marker wins whenever it is non-null; otherwise transportMeans picks the
     * circled pin, and null or any unlisted means falls back to the train pin.
     */
    val markerSelected: Int
        get() = type.marker ?: when (transportMeans) {
            TransportMeans.Tram -> R.drawable.ic_pin_circle_tram
            TransportMeans.Bus -> R.drawable.ic_pin_circle_bus
            TransportMeans.Night -> R.drawable.ic_pin_circle_night
            TransportMeans.Boat -> R.drawable.ic_pin_circle_boat
            TransportMeans.Mountain -> R.drawable.ic_pin_circle_mountain
            else -> R.drawable.ic_pin_circle_train
        }
    val markerSelectedAccessibility: Int
        get() {
            // Any non-STOP type gets the generic location text whatever its transportMeans; only
            // plain stops are described by means.
            if (type != CoordLocationType.STOP) return R.string.location_selected
            return when (transportMeans) {
                TransportMeans.Tram -> R.string.tram_selected
                TransportMeans.Bus -> R.string.bus_selected
                TransportMeans.Night -> R.string.night_transport_selected
                TransportMeans.Boat -> R.string.boat_selected
                TransportMeans.Mountain -> R.string.mountain_railroad_selected
                else -> R.string.train_selected
            }
        }
    /**
     * Same choice as markerSelected but with the plain pins, so the two lists must stay in step.
     */
    val markerUnselected: Int
        get() = type.marker ?: when (transportMeans) {
            TransportMeans.Tram -> R.drawable.ic_pin_tram
            TransportMeans.Bus -> R.drawable.ic_pin_bus
            TransportMeans.Night -> R.drawable.ic_pin_night
            TransportMeans.Boat -> R.drawable.ic_pin_boat
            TransportMeans.Mountain -> R.drawable.ic_pin_mountain
            else -> R.drawable.ic_pin_train
        }
    val markerUnselectedAccessibility: Int
        get() {
            // Mirrors markerSelectedAccessibility with the unselected strings.
            if (type != CoordLocationType.STOP) return R.string.location_unselected
            return when (transportMeans) {
                TransportMeans.Tram -> R.string.tram_unselected
                TransportMeans.Bus -> R.string.bus_unselected
                TransportMeans.Night -> R.string.night_transport_unselected
                TransportMeans.Boat -> R.string.boat_unselected
                TransportMeans.Mountain -> R.string.mountain_railroad_unselected
                else -> R.string.train_unselected
            }
        }
    /**
     * Uses hafasId when present, else didok as text; for example didok 1234 with no hafasId passes
     * "1234" along with name and coordinates.
     */
    val searchId: String 
        get() {
            return type.searchIdFromType(
                hafasId ?: didok.toString(), name, latitude, longitude
            )
        }
    /**
     * Hashes didok alone, matching equals, so stops with equal didok land in the same hash bucket.
     */
    override fun hashCode(): Int {
        return didok.hashCode()
    }

    /**
     * Matches on hafasId rather than didok; a null hafasId is never in the set, giving false.
     */
    val isZurichLakeBoatStop: Boolean
        get() {
            return zurichLakeBoatStopIds.contains(hafasId)
        }

    companion object : Parceler<Stop> {
        /**
         * Holds hafasId strings, compared as text by isZurichLakeBoatStop.
         */
        private val zurichLakeBoatStopIds = setOf(
            "8503447",
            "8503446",
            "8503680",
            "8503683",
            "8503681",
            "8503653",
            "8503655",
            "8503657",
            "8503670",
            "8503659",
            "8503673",
            "8503661",
            "8503672",
            "8503660",
            "8503647",
            "8503663",
            "8503675",
            "8503648",
            "8503674",
            "8503665",
            "8503664",
            "8503651",
            "8503677",
            "8503667",
            "8503666",
            "8503669",
            "8503668",
            "8503671",
            "8505333",
            "8505332",
            "8510448",
            "8530822",
            "8503682",
        )

        /**
         * Reads back in the exact order write uses; booleans come as ints where only 1 means true,
         * and the two `!!` reads throw if name or nameWithoutAccents was null.
         */
        override fun create(parcel: Parcel) : Stop {
            val stop = Stop(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readInt() == 1,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                Gson().fromJson(parcel.readString(), TransportMeans::class.java),
                Gson().fromJson(parcel.readString(), CoordLocationType::class.java),
            )
            // Restored after construction because it is not a constructor parameter.
            stop.isCurrentLocation = parcel.readInt() == 1
            return stop
        }

        /**
         * Any field added here must be read at the same position in create, or every later value
         * shifts.
         */
        override fun Stop.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(didok)
            parcel.writeString(name)
            parcel.writeDouble(latitude)
            parcel.writeDouble(longitude)
            parcel.writeInt(if (isZvv) 1 else 0)
            parcel.writeInt(if (isZpass) 1 else 0)
            parcel.writeInt(if (isZone110) 1 else 0)
            parcel.writeInt(if (isZone120) 1 else 0)
            parcel.writeString(nameWithoutAccents)
            parcel.writeString(hafasId)
            parcel.writeInt(countUsage)
            // Gson writes a null enum as the JSON text null, which fromJson in create turns back
            // into null.
            parcel.writeString(Gson().toJson(transportMeans))
            parcel.writeString(Gson().toJson(optionalType))
            parcel.writeInt(if (isCurrentLocation) 1 else 0)
        }

        // Placeholder stop that carries only the didok (also used as hafasId).
        fun didokOnlyStop(didok: Int) = Stop(didok, "", 0.0, 0.0, false, false, false, false, "", didok.toString(), 0, null)
    }

}
