package payment.xml

import payment.transaction.TransactionInfo

/**
 * Represents an AcsElement.
 *
 * @property transactionInfo The transaction info.
 * @constructor Create a new AcsElement.
 */
internal class AcsElement(
    private val transactionInfo: TransactionInfo
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        with(p1 as XmlBuilder) {
            // The ACS value is fixed; only uppTransactionId varies with the transaction.
            appendText("ACS", "Datatrans")
            appendText("uppTransactionId", transactionInfo.uppTransactionId)
        }
    }
}
