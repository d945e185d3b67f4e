/*
 * Copies the alias of the default payment method into persistent storage. If there is no default
 * method, or a CicoException is thrown, it returns silently.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.models.PaymentMethod

internal class PaymentMethodAliasSync(
    private val owner: ZalririxCicoManager,
) {
    suspend fun sync() {
        try {
            val paymentMethod: PaymentMethod = owner.paymentMethodHolder.getDefaultPaymentMethod() ?: return
            val alias = paymentMethod.aliasPaymentMethod
            owner.paymentMethodHolder.persistPaymentMethodAlias(alias)
        }
        catch (e: CicoException) {
            return
        }
    }
}
