package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One line of the traffic messages: its product, the message shown for it and whether the user
 * gets pushes for it.
 */
@Parcelize
data class TrafficLineSubscriptionItem(
    val product: TripResponse.Product,
    val message: TripResponse.Message,
    val subscription: HafasSubscriptionLite,
) : Parcelable {

    /** The push subscription of a line; subscriptionId is the backend's id once subscribed. */
    @Parcelize
    data class HafasSubscriptionLite(
        var isSubscribed: Boolean,
        var subscriptionId: String? = null,
    ) : Parcelable
}
