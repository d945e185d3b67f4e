/*
 * Handles a boolean outcome for a saved card alias: true runs the controller's card check with the
 * given expiry date, which may be null, and false reports the current state as loaded.
 */
package authentication

import ch.datatrans.payment.paymentmethods.CardExpiryDate

internal class CardCheckWithExpiryLambda(
    private val outer: AuthController,
    private val alias: String,
    private val expiryDate: CardExpiryDate?
) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {

        if (result) {
            outer.checkCard(alias, expiryDate)
        } else {
            outer.callback.onTransactionLoaded(outer.state)
        }
    }
}
