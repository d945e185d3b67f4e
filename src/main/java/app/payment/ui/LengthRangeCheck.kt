package app.payment.ui

internal class LengthRangeCheck(private val input: CardPaymentDetails) : () -> Boolean {
  override fun invoke(): Boolean {
    val length = input.number.length
    // Every entry is compared: with [16, 19], both 16 and 19 pass; an empty range
    // never passes.
    val integer = input.config.lengthRules.lengthRange.firstOrNull { it == length }
    return integer != null && length == integer
  }
}
