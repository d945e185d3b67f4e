/*
 * Turns an order and its offers into a parcelable map zone filter, either the one All value or
 * Filtered with zone numbers. The first offer decides when it gives a result; otherwise the
 * order's zones parameter does.
 */
package ch.mnc.zvv.oneapp.business.map.models

import android.os.Parcel
import android.os.Parcelable
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaZone
import kotlinx.parcelize.Parcelize

sealed class MapZonesFilter : Parcelable {
  object All : MapZonesFilter() {
    @JvmField
    val CREATOR =
        object : Parcelable.Creator<All> {
          override fun createFromParcel(parcel: Parcel): All {
            // Reads the int that writeToParcel wrote, so the parcel stays in step, and returns the
            // one All instance.
            return parcel.readInt().let { All }
          }
          override fun newArray(size: Int) = arrayOfNulls<All>(size)
        }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeInt(1)
    }
  }

  @Parcelize data class Filtered(val zones: List<Int>) : MapZonesFilter()

  companion object {

    /**
     * Example: the first offer is not allZones and has codes "110", "x" and "1200", which gives
     * Filtered([110]). With no offers, or no codes left, this falls back to the order's zones, and
     * returns null if those match nothing.
     */
    fun fromOrder(novaOrder: NovaOrder, novaOffers: List<NovaOffer>): MapZonesFilter? =
        novaOffers.firstOrNull()?.let { offer ->
          when {
            offer.allZones == true -> MapZonesFilter.All
            else -> {
              (offer.additiveZones.orEmpty() + offer.zones.orEmpty())
                  .mapNotNull { zone -> zone.code.toIntOrNull() }
                  .filter { it < 1000 }
                  .takeIf { it.any() }
                  ?.let { MapZonesFilter.Filtered(zones = it) }
            }
          }
        }
            ?: NovaZone.fromValue(novaOrder.novaOrderParams.zones)?.let { zone ->
              when (zone) {
                NovaZone.ZONE110 -> MapZonesFilter.Filtered(zones = listOf(110))
                NovaZone.ZONE120 -> MapZonesFilter.Filtered(zones = listOf(120))
                NovaZone.ALL -> MapZonesFilter.All
              }
            }
  }
}
