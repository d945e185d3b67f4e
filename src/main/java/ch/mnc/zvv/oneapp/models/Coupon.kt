/*
 * Works out how much a coupon takes off ticket offers, as a fixed amount or as a percentage
 * rounded to a step set by the rounding factor, and formats its value for display. The list
 * overload either pools the eligible offers into one price when globalFixedAmount is true or sums
 * the discount of each offer. Both paths go through the two-argument getDiscount, which checks
 * eligibility before it picks percent or fixed.
 */
package ch.mnc.zvv.oneapp.models

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.GeoUtils
import java.math.BigDecimal
import java.math.RoundingMode

data class Coupon(
    val discount: Int,
    val percent: Boolean,
    val productNumbers: List<Int>,
    val percentageRoundingFactor: PercentageRoundingFactor?,
    val globalFixedAmount: Boolean?,
    val userCode: String,
    val validSince: Long,
    val validUntil: Long,
) {
    fun getDiscount(offers: List<NovaOffer>): Int {
        val discountGlobalFixedAmount = globalFixedAmount == true
        return if (discountGlobalFixedAmount) {
            val applicableOffers =
                offers.filter { offer -> productNumbers.contains(offer.productNumber) }
            // One applicable offer supplies the product number for the combined price
            val applicableOffer = applicableOffers.firstOrNull()
            if (applicableOffer == null) {
                0
            } else {
                getDiscount(applicableOffers.sumOf { it.price }, applicableOffer.productNumber)
            }
        } else {
            // With globalFixedAmount false or null, a fixed coupon applies once per eligible
            // offer, so two eligible offers yield twice discount.
            offers.sumOf { getDiscount(it.price, it.productNumber) }
        }
    }

    fun getDiscount(cost: Int, productNumber: Int): Int {
        val productIsEligibleForDiscount = productNumbers.contains(productNumber)
        return when {
            percent && productIsEligibleForDiscount -> getPercentDiscount(cost)
            productIsEligibleForDiscount -> discount
            else -> 0
        }
    }

    private fun getPercentDiscount(cost: Int): Int {
        val (roundingValue, roundingMode) = when (percentageRoundingFactor) {
            PercentageRoundingFactor.TENTH_OF_CHF -> Pair(10, RoundingMode.HALF_UP)
            PercentageRoundingFactor.CHF -> Pair(100, RoundingMode.HALF_UP)
            else -> Pair(5, RoundingMode.UP)
        }
        val rawAmount = BigDecimal(cost)
            .multiply(BigDecimal(discount))
            .divide(BigDecimal(100))
        // Rounds to whole units first and then to a multiple of the step: cost 1234 at 15% gives
        // 185.1, then 185. That stays 185 with the default step of 5 rounded up, becomes 190 with
        // TENTH_OF_CHF and 200 with CHF.
        return rawAmount
            .setScale(0, RoundingMode.HALF_UP)
            .divide(BigDecimal(roundingValue), 0, roundingMode)
            .multiply(BigDecimal(roundingValue))
            .intValueExact()
    }

    fun getFormattedValue() =
        if (percent) {
            "-${discount}%"
        } else {
            AppUtils.getAppContext()
                .getString(R.string.coupon_fixed_price_format_ofChf, GeoUtils.formatAmount(-discount))
        }
}
