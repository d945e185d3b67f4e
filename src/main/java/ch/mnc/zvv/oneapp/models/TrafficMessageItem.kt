package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The messages that affect one product, one accordion row of the traffic overview.
 */
@Parcelize
data class TrafficMessageItem(
    val product: TripResponse.Product,
    val messages: List<TripResponse.Message>?
) : Parcelable
