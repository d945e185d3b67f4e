/*
 * Supplies 256 by 256 map tiles for an OverlayMap. The overlay's getURL builds each tile address,
 * and shouldShowOverlay decides per zoom level whether any tile is returned.
 */
package ch.mnc.zvv.oneapp.business.map

import ch.mnc.zvv.oneapp.models.OverlayMap
import com.google.android.gms.maps.model.TileOverlayOptions
import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class OverlayTileProvider constructor(val overlay: OverlayMap) :
    UrlTileProvider(256, 256) {

    /**
     * Built during construction with this provider, so tileOptions is ready as soon as the object
     * exists.
     */
    val tileOptions: TileOverlayOptions =
        TileOverlayOptions().transparency(overlay.transparency).tileProvider(this)

    override fun getTileUrl(x: Int, y: Int, z: Int): URL? {
        val showOverlay = overlay.shouldShowOverlay(z)
        // The URL is built even at zoom levels where the overlay is hidden, so a malformed address
        // throws no matter what the zoom is.
        val url = URL(overlay.getURL(x, y, z))
        return if (showOverlay) {
            url
        } else null
    }
}
