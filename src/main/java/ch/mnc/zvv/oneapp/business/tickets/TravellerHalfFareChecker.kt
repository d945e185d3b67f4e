/*
 * Decides whether a traveller faces a booking restriction, returning the first one that applies or
 * null when none does.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.models.Traveller

class TravellerHalfFareChecker(
    private val cicoPaymentService: Lazy<CicoCallback>
) : suspend (Traveller) -> TravellerRestriction? {
    override suspend fun invoke(traveller: Traveller): TravellerRestriction? {

        // Casts the lazily resolved service to PaymentMethodSelector; a service of another type
        // throws ClassCastException.
        val isPaymentMethodHalfFargPlus =
            (cicoPaymentService.value as PaymentMethodSelector).isOfPaymentMethodType(
                PaymentMethodType.HALF_FARE_PLUS
            )

        // Checked first, so a child under six gets CHILD_UNDER_SIX even when the half fare plus
        // rule would also apply.
        if (traveller.isNewbornToSix) {
            // Children under six
            return TravellerRestriction.CHILD_UNDER_SIX
        }

        if (isPaymentMethodHalfFargPlus && !traveller.isMain) {
            // Half fare plus is only available for the main traveller
            return TravellerRestriction.HALFTAX_PLUS_NOT_AVAILABLE
        }

        return null
    }
}
