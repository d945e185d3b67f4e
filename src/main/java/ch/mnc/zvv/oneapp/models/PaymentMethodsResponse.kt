/*
 * Bundles payment methods, each a map of string keys to string values, with balance infos.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code that lets this object travel between Android components.
 */
@Parcelize
data class PaymentMethodsResponse(val paymentMethods: List<Map<String, String>>,
                                  val htaPlusBalanceInfos: List<HtaPlusBalanceInfo>) : Parcelable {
}
