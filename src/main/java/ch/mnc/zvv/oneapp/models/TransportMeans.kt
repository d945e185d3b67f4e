package ch.mnc.zvv.oneapp.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ch.mnc.zvv.oneapp.R

/**
 * The means of transport the app tells apart, each with the HAFAS product classes (bits of "cls")
 * it covers, its icon and the text that describes it.
 */
enum class TransportMeans(
    val values: List<Int>,
    @DrawableRes val iconRes: Int,
    @StringRes val contentDescriptionRes: Int,
) {
    Train(listOf(1, 2, 4, 8, 32), R.drawable.ic_pin_train, R.string.train_unselected),
    Boat(listOf(16), R.drawable.ic_pin_boat, R.string.boat_unselected),
    Bus(listOf(64), R.drawable.ic_pin_bus, R.string.bus_unselected),
    Mountain(listOf(128), R.drawable.ic_pin_mountain, R.string.mountain_railroad_unselected),
    Night(listOf(256), R.drawable.ic_pin_night, R.string.night_transport_unselected),
    Tram(listOf(512), R.drawable.ic_pin_tram, R.string.tram_unselected);

    /** Whether the product class bits [cls] include one of this means' classes. */
    fun isPartOfTransportMean(cls: Int?): Boolean = cls != null && values.any { it and cls != 0 }

    companion object {
        fun fromCls(cls: Int?): TransportMeans? = entries.firstOrNull { it.isPartOfTransportMean(cls) }

        @DrawableRes
        fun icon(cls: Int?): Int? = fromCls(cls)?.iconRes

        @StringRes
        fun contentDescription(cls: Int?): Int? = fromCls(cls)?.contentDescriptionRes
    }
}
