/*
 * Picks the field's message: the incorrect-number string resource when the field is enabled,
 * touched and invalid, otherwise the config's errorMessage, which may be null.
 */
package app.payment.ui

import ch.datatrans.payment.R

internal class IncorrectNumberHintProvider(private val input: CardPaymentDetails) :
    () -> Any? {
    override fun invoke(): Any? {
        val field = input
        return when {
            field.config.enabled && field.touched.value && !field.isValid -> R.string.datatrans_sdk_incorrect_number_hint
            else -> input.config.errorMessage
        }
    }
}
