/*
 * Posts a DCC service XML request to the gateway's XML_DccService URL and turns the reply into a
 * DccCardAlias. DccServiceXmlBuilder builds the request from the merchant id, payment method
 * identifier, amount and currency. Error fields in the reply become a BackendException. Any other
 * failure while reading the reply is wrapped in PaymentRuntimeException unless it already is one.
 * The post call sits outside the try, so its own failures are not wrapped.
 */
package payment.xml

import payment.xml.PaymentGateway
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import dcc.DccCardAlias
import payment.xml.buildXML

class DccCardAliasCall(
    private val client: PaymentGateway,
    private val merchantId: String,
    private val paymentMethodType: PaymentMethodType,
    private val amount: String?,
    private val currency: String?
) : () -> Any? {
    override fun invoke(): Any? {
        val url = client.urls.serviceUrl("XML_DccService")
        val dccXml = buildXML(
            DccServiceXmlBuilder(
                merchantId,
                paymentMethodType.identifier,
                amount,
                currency
            )
        )
        val response = client.post(url, dccXml, "text/xml")
        try {
            var errorCode = XmlValues.value(response, "errorCode", true)
            var acqErrorCode = XmlValues.value(response, "acqErrorCode", true)
            var errorMessage = XmlValues.value(response, "errorMessage", true)
            var errorDetail = XmlValues.value(response, "errorDetail", true)
            var transactionId = XmlValues.value(response, "uppTransactionId", true)
            // Any error field in the response means the backend rejected the request
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                // A missing errorCode becomes -1. A non-numeric one throws NumberFormatException,
                // which the catch below wraps in PaymentRuntimeException.
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    transactionId,
                    if (acqErrorCode != null) mapOf("acqErrorCode" to acqErrorCode) else emptyMap()
                )
            }
            var transactionId2 = XmlValues.value(response, "uppTransactionId", false)
            var currency = XmlValues.value(response, "dccCurrency", true)
            var amount = XmlValues.value(response, "dccAmount", true)
            var exchangeRate = XmlValues.value(response, "dccRate", true)
            var markupRate = XmlValues.value(response, "dccMarkupPercentage", true)
            // If uppTransactionId is absent, the !! throws, and the catch wraps that too. The dot
            // is removed before parsing, so a dccAmount of "12.50" becomes 1250.
            return DccCardAlias(
                transactionId2!!,
                currency,
                amount?.replace(".", "")?.toLong(),
                exchangeRate,
                markupRate
            )
        } catch (th: Exception) {
            // Both exception types are rethrown unchanged, so the BackendException raised above is
            // not wrapped a second time.
            if (th is BackendException) {
                throw th
            } else if (th is PaymentRuntimeException) {
                throw th
            } else {
                throw PaymentRuntimeException("The card alias response cannot be parsed.", th)
            }
        }
    }
}
