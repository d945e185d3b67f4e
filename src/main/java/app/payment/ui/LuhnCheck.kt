package app.payment.ui

internal class LuhnCheck(private val input: CardPaymentDetails) : () -> Boolean {
  // Luhn checksum: from the right, every second digit is doubled (digit sum kept via % 9)
  override fun invoke(): Boolean {
    // Rejects empty or non-numeric input before digits are parsed.
    if (input.number.toLongOrNull() == null) return false
    val digits = input.number.map { it.toString().toInt() }
    var sum = 0
    digits.reversed().forEachIndexed { index, digit ->
      sum += if (index % 2 != 0) {
        // Doubling 7 gives 14, and 14 % 9 = 5 = 1 + 4; 9 is special-cased because 18 % 9 would
        // give 0.
        if (digit != 9) digit * 2 % 9 else 9
      } else {
        digit
      }
    }
    // Example: 79927398713 sums to 70, so it passes.
    return sum % 10 == 0
  }
}
