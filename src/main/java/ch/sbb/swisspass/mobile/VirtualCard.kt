package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

/** The virtual card the activation returns; its id addresses the card's security element. */
data class VirtualCard(@SerializedName("cardId") val cardId: String?) {
    /** The virtual card's number, shown like the SwissPass card number. */
    fun sNumber(): String? = cardId
}
