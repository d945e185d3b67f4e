/*
 * Sends a saved payment method to the backend for the current subject and, if that succeeds,
 * stores its alias on the selector and selects it. The masked number and expiry are taken only
 * from a SavedCard. Failures are turned into CicoStateException or CicoRequestException.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import app.api.interceptor.ApiClient

internal class SavedPaymentCoroutine constructor(
    private val selector: PaymentMethodSelector,
    private val paymentMethod: SavedPaymentMethod?
) {
    suspend fun run() {
        try {
            val subject = selector.zalririxSubject
                ?: throw CicoRequestException()
            val lastFour =
                if (paymentMethod is SavedCard) paymentMethod.maskedCardNumber else null
            // A SavedCard with no expiry date gives null, and any other method gives a pair of
            // nulls, so both expiry fields are sent as null in either case, while a month of 3 is
            // sent as "3".
            val expiry = if (paymentMethod is SavedCard) {
                paymentMethod.cardExpiryDate?.let {
                    it.month.toString() to it.year.toString()
                }
            } else {
                null to null
            }

            ApiClient.api.fairtiqUserUpsertWithDefaults(
                zalririxUserId = subject,
                supportedPaymentMethod = paymentMethod?.type?.identifier,
                aliasPaymentMethod = paymentMethod?.alias,
                expiryMonth = expiry?.first,
                expiryYear = expiry?.second,
                maskedCardNumber = lastFour,
                dispatcher = selector.dispatchers.awaitReady()
            )

            selector.zalririxPaymentMethodAlias = paymentMethod?.alias
            selector.selectZalririxPaymentMethod()

        } catch (err: CicoException) {
            throw err
        } catch (err: Exception) {
            // One specific API error type becomes CicoStateException, and every other failure,
            // including a null conversion result, becomes CicoRequestException.
            ApiClient.toApiError(err)?.also { apiError ->
                if (apiError.type == "zalririx-error-hta-plus-co-traveller-trip") {
                    throw CicoStateException()
                }
            }
            throw CicoRequestException()
        }
    }
}
