/*
 * True exactly when cardNumber has zero length.
 */
package app.payment.ui

internal class IsInputEmptyCheck(private val input: CardPaymentDetails) : () -> Boolean {
  override fun invoke(): Boolean = input.cardNumber.isEmpty()
}
