/*
 * Parcelable set of five required values: an external payment reference, a signature, a merchant
 * id, a transaction id and a mobile token.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PreorderContractResponse(
    val externalPaymentReference: String,
    val signature: String,
    val merchantId: String,
    val transactionUid: Int,
    val mobileToken: String
) : Parcelable
