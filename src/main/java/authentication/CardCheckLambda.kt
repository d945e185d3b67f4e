/*
 * Handles a boolean outcome for a saved card alias: true runs a card check without an expiry date,
 * and false reports the current state as loaded.
 */
package authentication

internal class CardCheckLambda(
    private val outer: AuthController,
    private val alias: String
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {

        if (result) {
            outer.checkCard(alias, null)
        } else {
            outer.callback.onTransactionLoaded(outer.state)
        }
    }
}
