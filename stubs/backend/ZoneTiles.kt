/*
 * The tariff zones and the line network as map tiles, for the HAFAS stand-in (HafasServer.kt): datainfo
 * announces them as the overlays "tarif" (the map's Zones layer) and "linenetwork" (its Network map
 * layer) with a tile URL template, and each tile z/x/y is a 256-pixel PNG of the Web-Mercator square it
 * covers: the areas of stubs/backend/network.json's zones filled in their colours, see-through, and
 * outlined, or its lines from stop to stop in their colours.
 */
package backend

import java.awt.AlphaComposite
import java.awt.BasicStroke
import java.awt.Color
import java.awt.geom.Path2D
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

object ZoneTiles {
    private val path = Regex("tiles/(tarif|linenetwork)/(\\d+)/(\\d+)/(\\d+)\\.png")

    /** The overlays as datainfo's OverlayMap entries: the app fills {z}, {x} and {y} of their url. */
    fun overlays(base: String) = listOf("tarif", "linenetwork").map { mapOf("id" to it, "url" to "${base}tiles/$it/{z}/{x}/{y}.png", "transparency" to 0.2) }

    /** The PNG of the tile that [name] (tiles/LAYER/z/x/y.png) names, null for another name. */
    fun tile(name: String): ByteArray? {
        val match = path.matchEntire(name) ?: return null
        val (z, x, y) = match.groupValues.drop(2).map(String::toInt)
        val image = BufferedImage(256, 256, BufferedImage.TYPE_INT_ARGB)
        val g = image.createGraphics()
        g.stroke = BasicStroke(2f)
        // Each zone's colour is put in as it is (one zone's area lies beside the next one's).
        g.composite = AlphaComposite.Src
        // The world is 256 * 2^z pixels wide at zoom z; the tile is its square at (x, y).
        val world = 256 * 2.0.pow(z)
        fun path(points: List<Pair<Double, Double>>) = Path2D.Double().apply {
            points.forEachIndexed { i, (lon, lat) ->
                val px = (lon + 180) / 360 * world - 256 * x
                val py = (0.5 - ln(tan(PI / 4 + Math.toRadians(lat) / 2)) / (2 * PI)) * world - 256 * y
                if (i == 0) moveTo(px, py) else lineTo(px, py)
            }
        }
        if (match.groupValues[1] == "linenetwork") for (line in Network.data.lines) {
            g.color = Color.decode(line.background)
            g.draw(path(line.stops.mapNotNull { Network.stop(it) }.map { it.lon to it.lat }))
        } else for (zone in Network.data.zones) {
            val area = path(zone.area.map { (lon, lat) -> lon to lat })
            area.closePath()
            val colour = Color.decode(zone.color)
            g.color = Color(colour.red, colour.green, colour.blue, 96)
            g.fill(area)
            g.color = colour
            g.draw(area)
        }
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
