package result

import ch.datatrans.payment.paymentmethods.CardExpiryDate

/**
 * A wallet (Google Pay, Samsung Pay) transaction the backend accepted: whether the card was
 * tokenized, and its expiry date when the backend gave one.
 */
class WalletResult(val transactionId: String, val isTokenized: Boolean, val expiryDate: CardExpiryDate?)
