package ch.mnc.zvv.oneapp.models

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.DrawableRes
import ch.mnc.zvv.oneapp.R
import com.google.gson.annotations.SerializedName
import compat.PermissionCompat
import kotlinx.parcelize.Parcelize
import app.context.AppUtils

@Parcelize
data class TripResponse(
    val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?
) : Parcelable {

    @Parcelize
    data class Trip(
        private val duration: String,
        val daysOffset: Int,
        val checksum: String,
        val checkP: Boolean,
        val legList: LegList
    ) : Parcelable {
        @Parcelize
        data class LegList(
            val legs: List<Leg>
        ) : Parcelable

        @Parcelize
        data class Leg(
            private val type: String,
            private val id: String?,
            val number: String?,
            val reachable: Boolean?,
            @field:SerializedName("Notes")
            private var noteList: NoteList?,
            val depTime: String?,
            val rtDepTime: String?,
            val depTrack: String?,
            val rtDepTrack: String?,
            val depDate: String?,
            val rtDepDate: String?,
            val arrTime: String?,
            val rtArrTime: String?,
            val arrDate: String?,
            val rtArrDate: String?,
            val dir: String?,
            val origin: Stop?,
            val dest: Stop?,
            val jny: Jny?
        ) : Parcelable {
            @Parcelize
            data class Jny(
                val cyclegroup: String?,
                val isNotRouted: Boolean?,
                val recreold: Boolean?,
                val isRchbl: Boolean?,
                val rtDuration: String?,
                val prodX: Int?,
                val dirTxt: String?,
                val trainNum: String?,
                val jnyCl: Int?,
                val dirFlg: String?,
                val trainNumNr: Int?,
                val delayCommercial: Int?,
                val distFromStart: String?,
                val pubChL: String?,
                val stopL: List<Stop>,
                val st_ids: Boolean?
            ) : Parcelable
        }
    }

    @Parcelize
    data class NoteList(
        val notes: List<Note>
    ) : Parcelable

    @Parcelize
    data class Note(
        val type: String,
        val key: String?,
        val txtN: String?,
        val txtS: String?,
        val text: String?,
        val routeIdxFrom: String?,
        val routeIdxFromPt: String?,
        val routeIdxTo: String?,
        val routeIdxToPt: String?
    ) : Parcelable

    @Parcelize
    data class Stop(
        private var name: String,
        private val time: String?,
        private val rtTime: String?,
        private val date: String?,
        private val rtDate: String?,
        private val track: String? = null,
        private val rtTrack: String? = null,
        private val depTime: String? = null,
        private val rtDepTime: String? = null,
        private val depTrack: String? = null,
        private val rtDepTrack: String? = null,
        private val depDate: String? = null,
        private val rtDepDate: String? = null,
        private val arrTime: String? = null,
        private val rtArrTime: String? = null,
        private val arrDate: String? = null,
        private val rtArrDate: String? = null,
        private val type: StopType? = null,
        private val lon: Double? = null,
        private val lat: Double? = null,
        private val id: String? = null,
        @field:SerializedName("Notes")
        private var noteList: NoteList? = null,
        private val alighting: Boolean? = null,
        private val trackNumber: String? = null,
        private val rtTrackNumber: String? = null,
        private val didok: String? = null,
        private val extId: String? = null,
        val cancelled: Boolean = false,
        val cancelledDeparture: Boolean = false,
        val cancelledArrival: Boolean = false,
        val mainMastExtId: String? = null,
        var isCurrentlocation : Boolean? = null,
        var hafasName: String? = null
    ) : Parcelable {
        val nameDecoded: String
            get() {
                return name
            }

        fun getTime(): String? {
            return this.time
        }

        fun getRtTime(): String? {
            return this.rtTime
        }

        val nameWithoutCity: String
            get() {
                var name = name
                // Purely numeric names are returned as they are, with no comma or dash handling.
                if (name.toIntOrNull() != null) {
                    return name
                }
                // Everything up to and including the last comma is dropped, so "Zürich,
                // Bahnhofplatz" becomes "Bahnhofplatz".
                if (name.contains(",")) {
                    name =
                        name.substring(name.lastIndexOf(",") + 1).trim { it <= ' ' }
                }
                // Only the first hyphen or en dash counts, and only when it is not the first
                // character. A trailing dash leaves the name unchanged.
                val dashPos = name.indexOfFirst { it == '-' || it == '–' }
                if (dashPos > 0) {
                    //if well-known abbreviations, keep eg. ZH–Oerlikon
                    if (dashPos != name.length - 1 && !name.matches((".*[a-zA-Z]+–[a-zA-Z]+.*").toRegex())) {
                        name = name.substring(dashPos + 1).trim { it <= ' ' }
                    }
                }
                return name
            }
        val isPassed: Boolean
            get() {
                // A missing time gives -1, which is always earlier than the threshold below, so a
                // stop without rtTime (or without time) counts as passed. The !! throws if the
                // string cannot be parsed.
                val rtMillis =
                    if (rtTime != null) PlannerUtils.hhmmddMMYYToCalendar(
                        String.format("%s %s", rtTime, rtDate),
                        true
                    )!!.timeInMillis else -1
                val scheduledMillis =
                    if (time != null) PlannerUtils.hhmmddMMYYToCalendar(
                        String.format("%s %s", time, date),
                        true
                    )!!.timeInMillis else -1
                // The stop is passed as soon as either the realtime or the scheduled time is more
                // than 30 000 ms (30 s) in the past.
                return rtMillis < System.currentTimeMillis() - 30000 || scheduledMillis < System.currentTimeMillis() - 30000
            }
    }

    enum class StopType {
        ADR, ST
    }

    @Parcelize
    data class Product(
        val icon: Icon?,
        val name: String,
        val cls: String?,
        val line: String?,
        val catIn: String?,
        val internalName: String?,
        val lineId: String?,
        val catOut: String?
    ) : Parcelable {
        val realtimeBackground: Drawable?
            get() {
                return getProductBackground(
                    borderedId = R.drawable.bordered_ellipse,
                    filledId = R.drawable.filled_ellipse
                )
            }

        val clsInt: Int
            get() = cls?.toInt() ?: 0

        val transportIcon: Int?
            get() = TransportMeans.icon(cls?.toInt())

        val transportIconAccessibility: Int?
            get() = TransportMeans.contentDescription(cls?.toInt())

        val transportLineBackground: Int
            get() {
                // If not background color, defaults to the default background color

                var result = if (icon?.backgroundColorHex == null) {
                    defaultTransportLineBackground
                } else if(adjustedNightModeColor!=null) {
                    adjustedNightModeColor!!
                } else {
                    Color.parseColor(
                        // A white background is replaced by the foreground color
                        if (icon.backgroundColorHex == "#FFFFFF") icon.foregroundColorHex else icon.backgroundColorHex
                    )
                }
                // In night mode, a black background is replaced with the transport_line_foreground color

                if(result == Color.parseColor("#000000") && isNightMode()) {
                     result = Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                }
                return result
            }
        val transportName: String
            get() {

                // Icon text is preferred over the product name when present.
                return icon?.txt ?: name
            }

        val transportNameBackground: Drawable?
            get() = getProductBackground(
                borderedId = R.drawable.bordered_rectangle,
                filledId = R.drawable.filled_rectangle
            )

        val transportNameColor: Int
            get() {
                // If not color, defaults to the default color

                 val result = if (icon?.foregroundColorHex == null) {
                    defaultTransportNameColor
                } else {
                    // If border and foreground are black in night mode, the transport_line_foreground color is used instead
                    if(icon.borderColorHex == "#000000" && icon.foregroundColorHex == "#000000" && isNightMode()) {
                         Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                    } else {

                        Color.parseColor(icon.foregroundColorHex)
                    }
                }
                return result
            }

        private val adjustedNightModeColor: Int?
            get() {
                // A null lineId matches no entry, so the result is null and the icon colours are
                // used.
                if (isNightMode()) {
                    // Define mappings of lineIds and their corresponding new colors for night mode
                    val lineColors = mapOf(
                        listOf("85:3849:004", "85:3849:009", "85:849:317", "85:849:751") to "#294DB6", // Blue
                        listOf("85:3849:017", "85:41:020", "85:849:704") to "#C00052", // Red
                        listOf("85:3849:005", "85:849:305") to "#8F572D", // Brown
                        listOf("85:882:110") to "#5090E3" // Light Blue
                    )

                    // Return the new color if there is a matching lineId
                    return lineColors.entries.firstOrNull { it.key.contains(lineId) }?.value
                        ?.let { Color.parseColor(it) }
                }
                // Return null if not in night mode
                return null
            }

        private fun getProductBackground(@DrawableRes borderedId: Int, @DrawableRes filledId: Int): Drawable? {
            // A border colour takes precedence over a background colour. Only one drawable is
            // produced, either bordered or filled, never both.
            val colorHex = if (icon?.borderColorHex != null) {
                val drawable = PermissionCompat.getDrawable(AppUtils.getAppContext(), borderedId)
                // Null is returned when the drawable cannot be loaded, and also when the icon has
                // neither a border nor a background colour.
                if (drawable != null) {
                    // If the border color is black in night mode, it is tinted with the transport_line_foreground color.
                    if (icon.borderColorHex == "#000000" && isNightMode()) {
                        val colorHex = Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))
                         drawable.setTint(colorHex)
                         (drawable)
                    } else {
                        val colorHex = adjustedNightModeColor
                        if(colorHex!=null) {
                             drawable.setTint(colorHex)
                             (drawable)
                        } else
                            drawable.setTint(Color.parseColor(icon.borderColorHex))
                         (drawable)
                    }
                } else null
            } else if (icon?.backgroundColorHex != null) {
                val drawable = PermissionCompat.getDrawable(AppUtils.getAppContext(), filledId)
                if (drawable != null) {
                    // A night-mode line colour overrides the icon's background hex.
                    drawable.setTint(adjustedNightModeColor ?: Color.parseColor(icon.backgroundColorHex)
                    )
                     (drawable)
                } else null
            } else null
          return colorHex
        }

        companion object {

            /**
             * Companion values are computed once, when the companion is first used. Later changes
             * to the string resource are not picked up.
             */
            val defaultTransportLineBackground: Int =
                Color.parseColor("#808080")
            val defaultTransportNameColor: Int =
                Color.parseColor(AppUtils.getAppContext().resources.getString(R.string.transport_line_foreground))

            /**
             * These helpers look only at the first product. A null or empty list gives the
             * defaults or null.
             */
            fun getTransportLineBackground(products: List<Product>?): Int {
                return if (products.isNullOrEmpty()) {
                    defaultTransportLineBackground
                } else {
                    products.first().transportLineBackground
                }
            }

            fun getTransportName(products: List<Product>?): String? {
                return products?.firstOrNull()?.transportName
            }

            fun getTransportIcon(products: List<Product>?): Int? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportIcon
                }
            }

            fun getTransportIconAccessibility(products: List<Product>?): Int? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportIconAccessibility
                }
            }

            fun getTransportNameColor(products: List<Product>?): Int {
                return if (products.isNullOrEmpty()) {
                    defaultTransportNameColor
                } else {
                    products.first().transportNameColor
                }
            }

            fun getTransportNameBackground(products: List<Product>?): Drawable? {
                return if (products.isNullOrEmpty()) {
                    null
                } else {
                    products.first().transportNameBackground
                }
            }

            fun getRealtimeBackground(products: List<Product>?): Drawable? {
                return if (products.isNullOrEmpty()) null else products.first().realtimeBackground
            }
        }
    }

    @Parcelize
    data class Icon(
        val res: String,
        val txt: String?,
        val foregroundColorHex: String?,
        val backgroundColorHex: String?,
        val borderColorHex: String?
    ) : Parcelable

    @Parcelize
    data class ServiceDays(
        val sDaysR: String?,
        val sDaysI: String?
    ) : Parcelable
}
