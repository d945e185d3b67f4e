package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethod

/**
 * The payment method the check-in uses, kept as a stored alias.
 */
interface CicoCallback {
    suspend fun selectZalririxPaymentMethod()

    suspend fun getDefaultPaymentMethod(): PaymentMethod?

    suspend fun findZalririxPaymentMethod(): PaymentMethod?

    suspend fun isSameAliasAs(currentPaymentMethod: PaymentMethod): Boolean

    suspend fun selectDefaultPaymentMethod()

    suspend fun persistPaymentMethodAlias(paymentMethod: SavedPaymentMethod?)

    suspend fun isOfPaymentMethodType(method: PaymentMethodType): Boolean

    /** A removed payment method stops being the check-in's; throws CicoException when the new choice can't be stored. */
    suspend fun removePaymentMethod(paymentMethod: SavedPaymentMethod)
}
