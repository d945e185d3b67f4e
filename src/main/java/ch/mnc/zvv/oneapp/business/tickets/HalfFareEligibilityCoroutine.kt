/*
 * Decides whether a traveller may take the half-fare option. It gets a payment selector from a
 * lazy delegate and checks whether a HALF_FARE_PLUS method exists.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.models.Traveller

suspend fun isHalfFareEligible(traveller: Traveller, paymentServiceDelegate: Lazy<*>): Boolean {
    // The cast fails unless the lazy value is a PaymentMethodSelector.
    val paymentService = paymentServiceDelegate.value as PaymentMethodSelector
    val existsHalfFarePlusPaymentMethod = paymentService.isOfPaymentMethodType(PaymentMethodType.HALF_FARE_PLUS)
    // A traveller gets true only when they are neither newborn-to-six nor main, and only when no
    // HALF_FARE_PLUS method exists.
    return when {
        traveller.isNewbornToSix -> false
        existsHalfFarePlusPaymentMethod && !traveller.isMain -> false
        traveller.isMain -> false
        else -> true
    }
}

/** Whether a check-in companion may be selected; see [isHalfFareEligible]. */
class HalfFareEligibilityCoroutine(private val paymentServiceDelegate: Lazy<*>) : suspend (Traveller) -> Boolean {
    override suspend fun invoke(traveller: Traveller): Boolean = isHalfFareEligible(traveller, paymentServiceDelegate)
}
