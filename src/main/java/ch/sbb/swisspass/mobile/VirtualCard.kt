package ch.sbb.swisspass.mobile

import com.google.gson.annotations.SerializedName

/** The virtual card the activation returns; its id addresses the card's security element. */
data class VirtualCard(@SerializedName("cardId") val cardId: String?)
