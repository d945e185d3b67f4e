/*
 * A ScreenState that carries a transaction access token string.
 */
package ch.mnc.zvv.oneapp.business.home

class TransactionTokenHolder(val transactionAccessToken: String) : ScreenState()
