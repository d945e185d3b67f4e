package app.creditcard

/**
 * Runnable which requests focus on the date input or on the CVV input.
 */
class FocusRequestRunnable(private val owner: CardPaymentFragment, private val kind: Int) : Runnable {
    override fun run() {
        // Kind 0 focuses the date input; any other value, not just 1, focuses the CVV input.
        when (kind) {
            0 -> {
                owner.dateInput.requestFocus()
            }
            else -> {
                owner.cvvInput.requestFocus()
            }
        }
    }
}
