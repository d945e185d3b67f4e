/*
 * Wraps a realtime vehicle from the SDK in an app model that map and trip code can use. `from`
 * copies the route info, position and polyline, sets `isOngoing` when `relativePosition` is below
 * 1.0, and builds a `TripResponse.Product`. That product's icon holds the SDK text and line colors
 * as hex strings with "#" in front, and its class string is chosen from the transport type. The
 * colors and a 16×16 background bitmap are computed from the product only on first read, so a bad
 * color string or a missing background fails at that read, not when the vehicle is built. The
 * departure and destination stops are made up from the ends of the polyline.
 */
package ch.mnc.zvv.oneapp.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle
import com.google.android.gms.maps.model.LatLng

/**
 * The class RTVehicle is used as
 * a wrapper for the RealtimeVehicle
 * (see {@link ch.ubique.viadi.sdk.realtime.model.RealtimeVehicle})
 *
 * It provides
 *  - some convenience getters
 *  - most interesting data
 *  - vehicle icon painting utils
 */
class RTVehicle(val vehicleId: String,
                val lineName: String?,
                val destination: String,
                val position: LatLng,
                val isOngoing: Boolean,
                val polyline: List<LatLng>,
                val product: TripResponse.Product
) {

    // Resolve color values lazily
    val lineColor: Int by lazy { resolveLineColor(this) }
    /**
     * Parsed from the icon's foreground hex on first read; a malformed string throws
     * `IllegalArgumentException` there, and the failed result is not cached.
     */
    val textColor: Int by lazy { resolveTextColor(this) }
    /**
     * Needs `product.realtimeBackground` to be non-null; the `!!` in
     * `resolveSmallBackgroundBitmap` throws on first read otherwise.
     */
    val smallBackgroundBitmap: Bitmap by lazy { resolveSmallBackgroundBitmap(this) }

    /**
     * Despite the name, this yields the product's realtime background drawable, and it may be
     * null.
     */
    val backgroundColor: Drawable?
        get() = product.realtimeBackground


    /**
     * Uses the first polyline point and an empty name; with an empty polyline both coordinates are
     * null.
     */
    fun getDepartureStop(): TripResponse.Stop {
        val longitude = polyline.firstOrNull()?.longitude
        val latitude = polyline.firstOrNull()?.latitude
        return stopAt("", longitude, latitude)
    }

    /**
     * Uses the last polyline point and is named with `destination`; with an empty polyline both
     * coordinates are null.
     */
    fun getDestinationStop(): TripResponse.Stop {
        val longitude = polyline.lastOrNull()?.longitude
        val latitude = polyline.lastOrNull()?.latitude
        return stopAt(destination, longitude, latitude)
    }

    companion object {

        // A stop with only a name and coordinates; every time, track and flag is empty.
        private fun stopAt(name: String, longitude: Double?, latitude: Double?) = TripResponse.Stop(
            name = name, time = null, rtTime = null, date = null, rtDate = null, track = null, rtTrack = null,
            depTime = null, rtDepTime = null, depTrack = null, rtDepTrack = null, depDate = null, rtDepDate = null,
            arrTime = null, rtArrTime = null, arrDate = null, rtArrDate = null, type = null,
            lon = longitude, lat = latitude, id = null, noteList = null, alighting = null,
            trackNumber = null, rtTrackNumber = null, didok = null, extId = null,
            cancelled = false, cancelledDeparture = false, cancelledArrival = false,
            mainMastExtId = null, isCurrentlocation = null
        )

        private fun resolveTextColor(vehicle: RTVehicle): Int {
            return Color.parseColor(vehicle.product.icon?.foregroundColorHex)
        }

        private fun resolveLineColor(vehicle: RTVehicle): Int {
            return Color.parseColor(vehicle.product.icon?.backgroundColorHex)
        }

        /**
         * Always returns a 16×16 bitmap. A `BitmapDrawable` of 16×16 is returned as is, and a
         * larger one such as 32×32 is scaled down with filtering. Any other drawable is drawn onto
         * a new ARGB_8888 bitmap.
         */
        private fun resolveSmallBackgroundBitmap(vehicle: RTVehicle): Bitmap {
            val drawable = vehicle.backgroundColor!!
            // Resolve bitmap out of drawable
            if (drawable is BitmapDrawable) {
                // A `BitmapDrawable` without a bitmap cannot be scaled, so it is rejected instead
                // of failing inside `createScaledBitmap`.
                if (drawable.bitmap == null) {
                    throw IllegalArgumentException("bitmap is null")
                }
                if (16 == drawable.bitmap.width &&
                    16 == drawable.bitmap.height) {
                    return drawable.bitmap
                }
                return Bitmap.createScaledBitmap(
                    drawable.bitmap, 16, 16, true
                )
            } else {
                // `setBounds` changes the drawable itself, so its old bounds are kept and put back
                // after drawing. This lets other views that share the drawable keep their own
                // size.
                val oldBounds = drawable.bounds

                val l = oldBounds.left
                val t = oldBounds.top
                val r = oldBounds.right
                val b = oldBounds.bottom

                val bmp = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
                drawable.setBounds(0, 0, 16, 16)
                val canvas = Canvas(bmp)
                drawable.draw(canvas)
                drawable.setBounds(l, t, r, b)
                return bmp
            }
        }

        /**
         * `isOngoing` is false once `relativePosition` reaches 1.0. Only the icon colors and the
         * class carry data in the product; `name`, `line` and the other strings are left empty.
         */
        fun from(sdk: RealtimeVehicle): RTVehicle {
            return RTVehicle(
                vehicleId = sdk.vehicleRouteInformation.vehicleId,
                lineName = sdk.vehicleRouteInformation.lineName,
                destination = sdk.vehicleRouteInformation.destination,
                position = LatLng(sdk.position.lat, sdk.position.lon),
                isOngoing = sdk.relativePosition < 1.0,
                polyline = sdk.vehicleRoutePolyline.polyline.map {
                    // The SDK points give `lat` and `lon` separately, and `LatLng` takes latitude
                    // first.
                    LatLng(
                        it.lat,
                        it.lon
                    )
                },

                product = TripResponse.Product(
                    icon = TripResponse.Icon(
                        TripResponse.Color("#" + sdk.vehicleRouteInformation.textColor),
                        TripResponse.Color("#" + sdk.vehicleRouteInformation.color),
                        null,
                        null
                    ),
                    name = "",
                    cls = when (sdk.vehicleRouteInformation.transportType) {
                        // Transport types 2 to 5 choose Bus, Boat, Tram or Mountain, and any other
                        // value falls back to Train. In each case the first entry of that group's
                        // values is used as a string.
                        2 -> TransportMeans.Bus.values.first()
                        3 -> TransportMeans.Boat.values.first()
                        4 -> TransportMeans.Tram.values.first()
                        5 -> TransportMeans.Mountain.values.first()
                        else -> TransportMeans.Train.values.first()
                    }.toString(),
                    line = "",
                    catIn = "",
                    internalName = "",
                    lineId = "",
                    catOut = ""
                )
            )
        }
    }
}
