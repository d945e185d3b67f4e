/*
 * Posts a wallet transaction to XML_WalletTransactionService.jsp and converts the reply into a
 * WalletResult. The body comes from WalletTransactionServiceXmlBuilder, built from the payment,
 * the method, the wallet token and the client's base parameters. Error fields in the reply become
 * a BackendException; otherwise the transaction id, the tokenization flag and the optional card
 * expiry are read.
 */
package payment.xml

import app.payment3.PaymentDetails
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import result.WalletResult
import payment.xml.buildXML
import java.util.LinkedHashMap

class WalletTransactionCall(
    private val client: PaymentGateway,
    private val walletToken: String,
    private val payment: PaymentDetails,
    private val paymentMethod: PaymentMethodType,
) : () -> WalletResult {
    override operator fun invoke(): WalletResult {
        val endpoint = client.urls.serviceUrl("XML_WalletTransactionService.jsp")
        val params = client.baseParameters()
        val requestBody = buildXML(
            WalletTransactionServiceXmlBuilder(
                this@WalletTransactionCall.payment,
                this@WalletTransactionCall.paymentMethod,
                this@WalletTransactionCall.walletToken,
                params,
            ),
        )
        val responseXml = client.sendRequest(
            endpoint,
            requestBody,
            "text/xml",
        )
        try {
            val errorCode = XmlValues.value(responseXml, "errorCode", true)
            val acqErrorCode = XmlValues.value(responseXml, "acqErrorCode", true)
            val errorMessage = XmlValues.value(responseXml, "errorMessage", true)
            val errorDetail = XmlValues.value(responseXml, "errorDetail", true)
            val transactionId = XmlValues.value(responseXml, "uppTransactionId", true)
            // Any error field in the response marks the request as failed.
            if (errorCode != null || errorMessage != null || errorDetail != null) {
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    transactionId,
                    LinkedHashMap<String, String>().apply {
                        if (acqErrorCode != null) {
                            this["acqErrorCode"] = acqErrorCode
                        }
                    },
                )
            } else {
                val uppTransactionId = XmlValues.value(responseXml, "uppTransactionId", false)
                // parseBoolean gives false when isTokenized is absent or is anything other than
                // "true" (ignoring case).
                val isTokenized = java.lang.Boolean.parseBoolean(
                    XmlValues.value(responseXml, "isTokenized", true),
                )
                // A non-numeric expm or expy throws NumberFormatException and ends in the generic
                // catch.
                val expm = XmlValues.value(responseXml, "expm", true)?.toInt()
                val expy = XmlValues.value(responseXml, "expy", true)?.toInt()
                // The expiry is built only when both parts are present. For example, expm 7 with
                // no expy yields a null expiry rather than an error.
                val cardExpiryDate = if (expm != null && expy != null) {
                    CardExpiryDate(expm, expy)
                } else {
                    null
                }
                // A missing uppTransactionId fails the !! check and is reported as an unparseable
                // wallet response.
                return WalletResult(uppTransactionId!!, isTokenized, cardExpiryDate)
            }
        } catch (e: BackendException) {
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The wallet service response cannot be parsed.", e)
        }
    }
}
