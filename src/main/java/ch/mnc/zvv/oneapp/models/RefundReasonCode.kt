/*
 * Refund reasons; Gson reads and writes each constant by its `SerializedName` string instead of
 * its Kotlin name.
 */
package ch.mnc.zvv.oneapp.models

import com.google.gson.annotations.SerializedName

public enum class RefundReasonCode {
    @SerializedName("UMTAUSCH")
    EXCHANGE,

    @SerializedName("RUECKGABE_NACH_GELTUNGSTAG")
    REFUND_AFTER_VALIDITY_START,

    @SerializedName("TEILBENUTZUNG")
    PARTIAL_USE,

    @SerializedName("NICHT_BENUTZT")
    NOT_USED,

    @SerializedName("RUECKGABE_VOR_1GELTUNGSTAG")
    REFUND_BEFORE_VALIDITY_START
}
