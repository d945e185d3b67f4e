/*
 * Parcelable offer of a contract, built directly, from balance info, or as random mock data.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Contract Offer HTA
 */
@Parcelize
data class HtaPlusContractOffer(
    val name: String,
    val id: String,
    val totalAmount: Int,
    val payAmount: Int,
    val alreadySigned: Boolean
) : Parcelable {

    /**
     * The balance info's bonusStartsAt becomes payAmount, and the offer counts as signed unless
     * the caller says otherwise.
     */
    constructor(info: HtaPlusBalanceInfo, alreadySigned: Boolean = true) :
        this(info.name, info.contractId, info.totalAmount, info.bonusStartsAt, alreadySigned)

    companion object {

        fun mock(alreadySigned: Boolean = false): HtaPlusContractOffer =
            (1..9).random().let { numBonus ->
                val bonus = numBonus * 1000
                // For example, a roll of 3 gives bonus 3000, total 300000 and pay 150000.
                HtaPlusContractOffer("HTA Plus " + bonus, "HTA_PLUS", bonus * 100, bonus * 50, alreadySigned)
            }
    }

}
