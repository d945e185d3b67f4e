package app.payment.ui

internal class LengthRangeCheck(private val input: CardPaymentDetails) : () -> Boolean {
  override fun invoke(): Boolean {
    val length = input.number.length
    // Only the first entry is compared: with [16, 19], 16 passes and 19 fails; an empty range
    // never passes.
    val integer = input.config.lengthRules.lengthRange.firstOrNull()
    return integer != null && length == integer
  }
}
