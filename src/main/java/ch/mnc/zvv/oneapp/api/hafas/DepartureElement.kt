/*
 * Parcelable Gson model of one board row. Timestamps are derived on each read by parsing the date
 * and time strings. The rtOr getters prefer the real-time value part by part, and the transport
 * getters all read the first product.
 */
package ch.mnc.zvv.oneapp.api.hafas

import android.graphics.drawable.Drawable
import android.os.Parcelable
import ch.mnc.zvv.oneapp.extensions.createFormat
import ch.mnc.zvv.oneapp.models.TripResponse
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One journey of a departure or arrival board. Date and time come as "yyyy-MM-dd" and
 * "HH:mm:ss"; the rt* values are the real-time ones, absent without real-time data.
 */
@Parcelize
data class DepartureElement(
    val name: String? = null,
    val type: String? = null,
    val stop: String? = null,
    val stopExtId: String? = null,
    val time: String = "",
    val date: String = "",
    val rtTime: String? = null,
    val rtDate: String? = null,
    val track: String? = null,
    val rtTrack: String? = null,
    val direction: String? = null,
    val origin: String? = null,
    val cancelled: Boolean = false,
    val partCancelled: Boolean = false,
    @SerializedName("JourneyDetailRef")
    private val journeyDetailRefHolder: Ref,
    @SerializedName("Product")
    private val products: List<TripResponse.Product>? = null,
    @SerializedName("Notes")
    private val noteList: TripResponse.NoteList? = null
) : Parcelable {

    val journeyDetailRef: String
        get() = journeyDetailRefHolder.ref

    /**
     * Parsed on every access with a fresh format; the result is milliseconds since the epoch.
     */
    @IgnoredOnParcel
    val dateTime: Long?
        get() = "yyyy-MM-dd HH:mm:ss".createFormat().parse("$date $time")?.time

    /**
     * Needs rtDate. When only rtTime is present, the result is null and rtOrDateTime falls back to
     * the schedule. When rtDate is present without rtTime, it is combined with the scheduled time.
     */
    @IgnoredOnParcel
    val rtDateTime: Long?
        get() = rtDate?.let { "yyyy-MM-dd HH:mm:ss".createFormat().parse("$it ${rtTime ?: time}")?.time }

    /**
     * Real-time wins over the scheduled value.
     */
    @IgnoredOnParcel
    val rtOrDateTime: Long?
        get() = rtDateTime ?: dateTime

    /**
     * Each rtOr getter chooses on its own, so rtOrDate can be real-time while rtOrTime stays
     * scheduled.
     */
    val rtOrDate: String
        get() = rtDate ?: date

    val rtOrTime: String
        get() = rtTime ?: time

    val rtOrTrack: String?
        get() = rtTrack ?: track

    /**
     * This flag and the next two are false when there are no notes.
     */
    val containsLowFloor: Boolean
        get() = noteList?.containsLowFloor == true

    val containsElevator: Boolean
        get() = noteList?.containsElevator == true

    val hasHimMessages: Boolean
        get() = noteList?.hasHimMessages == true

    /**
     * Empty string when there are no notes.
     */
    val noteMessage: String
        get() = noteList?.noteMessage ?: ""

    /**
     * Expects at least one product. The first product drives every transport property below.
     */
    val product: TripResponse.Product
        get() = products!![0]

    /**
     * Like each transport getter below, this delegates to product. It throws NullPointerException
     * when there is no product list and IndexOutOfBoundsException when the list is empty.
     */
    val transportIcon: Int?
        get() = product.transportIcon

    val transportIconAccessibility: Int?
        get() = product.transportIconAccessibility

    val transportLineBackground: Int
        get() = product.transportLineBackground

    val transportName: String
        get() = product.transportName

    val transportNameBackground: Drawable?
        get() = product.transportNameBackground

    val transportNameColor: Int
        get() = product.transportNameColor
}
