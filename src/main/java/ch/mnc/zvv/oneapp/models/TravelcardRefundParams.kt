package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A travelcard given back in exchange for a new one: the old abo, the refund offer for it and the
 * payment method type the refund goes to.
 */
@Parcelize
data class TravelcardRefundParams(
    val aboToExchange: Leistung?,
    val savOfferForExchange: NovaSavOffer?,
    val paymentMethodTypeForExchange: String?,
) : Parcelable
