package payment.xml

import alias.CardAlias
import ch.datatrans.payment.PaymentService
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.paymentmethods.Card
import payment.xml.PaymentGateway
import com.google.crypto.tink.subtle.Hex
import payment.xml.PaymentRuntimeException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Asks the alias gateway for a card alias and returns it with the masked card number and the
 * transaction id.
 */
class CardAliasRequest(
    val client: PaymentGateway,
    val merchantId: String,
    val card: Card,
    val merchantProperties: Map<String, Any?>
) : () -> CardAlias {

    override fun invoke(): CardAlias {

        val url = client.urls.buildUrl("XML_AliasGateway.jsp")
        val commonParameters = client.baseParams()

        // Sign the merchant id and the card number with HMAC-MD5.
        val merchantPlusCardnrString = merchantId + card.number
        val encodedKey = PaymentService.encodedKey
        val data = merchantPlusCardnrString.toByteArray(Charsets.UTF_8)
        val rawHmac: ByteArray

        try {
            val signingKey = SecretKeySpec(encodedKey, "HmacMD5")
            val mac = Mac.getInstance("HmacMD5")
            mac.init(signingKey)
            rawHmac = mac.doFinal(data)
        } catch (e: Exception) {
            // Any failure while setting up or running the MAC becomes an unchecked exception, and
            // no request is sent.
            throw RuntimeException("Unable to create HmacMD5 signature.", e)
        }

        // The hex form of the MAC goes to the body writer as sign2.
        val sign2 = Hex.encode(rawHmac)

        // Prepare the request body.
        val xmlRequest = buildXML(
            AliasCardServiceWriter(
                merchantId, card, sign2, commonParameters, merchantProperties
            )
        )

        val xmlData = client.sendRequest(url, xmlRequest, "text/xml")

        return try {

            // Read the error elements of the response.
            val errorCode = XmlValues.value(xmlData, "errorCode", true)
            val acqErrorCode = XmlValues.value(xmlData, "acqErrorCode", true)
            val errorMessage = XmlValues.value(xmlData, "errorMessage", true)
            val errorDetail = XmlValues.value(xmlData, "errorDetail", true)
            val uppTransactionId = XmlValues.value(xmlData, "uppTransactionId", true)

            // A code, a message or a detail marks a failure, but acqErrorCode alone does not. A
            // missing errorCode becomes -1, and a non-numeric one ends up as
            // PaymentRuntimeException.
            if (errorCode != null || errorMessage != null || errorDetail != null) {

                // Create the exception object to be thrown.
                throw BackendException(
                    errorMessage,
                    errorDetail,
                    errorCode?.toInt() ?: -1,
                    uppTransactionId,
                    LinkedHashMap<String, String>().apply {
                        acqErrorCode?.let { put("acqErrorCode", it) }
                    }
                )
            } else {

                // aliasCC and maskedCC are required. If either is absent, the !! throws and the
                // failure is rethrown as PaymentRuntimeException.
                val aliasCc = XmlValues.value(xmlData, "aliasCC", false)
                val maskedPan = XmlValues.value(xmlData, "maskedCC", false)
                CardAlias(aliasCc!!, maskedPan!!, XmlValues.value(xmlData, "uppTransactionId", true))
            }

        } catch (e: BackendException) {
            // Errors that are already typed pass through unchanged. Only other exceptions are
            // wrapped.
            throw e
        } catch (e: PaymentRuntimeException) {
            throw e
        } catch (e: Exception) {
            throw PaymentRuntimeException("The card alias response cannot be parsed.", e)
        }
    }
}
