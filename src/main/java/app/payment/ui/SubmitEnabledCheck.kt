/*
 * Submit requires an enabled config, with touched and valid both true.
 */
package app.payment.ui

internal class SubmitEnabledCheck(private val input: CardPaymentDetails) : () -> Boolean {
  override fun invoke(): Boolean =
    input.config.enabled && input.touched.value && input.valid.value
}
