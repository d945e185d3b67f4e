/*
 * Saving is allowed only when the field is enabled, saveEnabled is set and valid holds.
 */
package app.payment.ui

internal class SaveEnabledCheck(private val input: CardPaymentDetails) : () -> Boolean {
  override fun invoke(): Boolean =
    input.config.enabled && input.saveEnabled && input.valid.value
}
