package authentication

import alias.CardAlias
import app.payment3.PaymentState
import app.payment5.PaymentErrorDialog
import ch.datatrans.payment.exception.AuthenticationException

/** What a card's 3-D Secure authentication (AuthController) tells the screen that runs it. */
internal interface AuthCallback {
    fun showConnectionError()

    fun clearPendingCard()

    /** The connection failed: [retryAction] resumes the authentication. */
    fun showRetryError(retryAction: ResumeAuthLambda)

    /** The card needs no further check: the transaction goes on to its authorization. */
    fun onTransactionLoaded(transactionModel: PaymentState)

    /** The enrolled card is to be authenticated under its alias. */
    fun onCardAlias(cardAlias: CardAlias)

    fun onAuthenticationError(exception: AuthenticationException)

    /** The dialog to show over the screen; null removes the one shown (and ends loading). */
    fun onErrorDisplayed(dialog: PaymentErrorDialog?)
}
