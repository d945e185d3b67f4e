/*
 * Initializes the owner's callback, which must be a PaymentMethodSelector or the cast throws
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector

internal class CicoServiceInitCoroutine(private val owner: CicoViewModel) {
    suspend operator fun invoke() {
        (owner.cicoCallback as PaymentMethodSelector).initialize()
    }
}
