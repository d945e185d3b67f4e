package dcc

/**
 * The currency-conversion offer the backend made for a card: the converted currency and amount
 * (minor units), the exchange rate and the markup, each absent when the backend gave none.
 */
class DccCardAlias(
    val transactionId: String,
    val currency: String?,
    val amount: Long?,
    val exchangeRate: String?,
    val markup: String?,
)
