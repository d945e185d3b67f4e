/*
 * Checks that the payment XML writers produce exact documents: buildXML runs an
 * AuthorizationXmlWriter for an INIT authorization request and an AliasWriter for a card alias
 * request. Each whole result, including tabs, newlines and element order, is compared with a
 * literal string. Both tests run under Robolectric.
 */
package payment.xml

import android.app.Application
import app.payment3.AuthorizeRequest
import app.payment3.Payment
import ch.datatrans.payment.paymentmethods.Card
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application replaces the manifest's, so the app's own start-up code does not run here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationXmlTest {

    @Test
    fun writesTheInitAuthorizationRequest() {
        // The config's parameters are written as parameter elements named by their key, after the
        // entries of the writer's own map.
        val config = AuthorizeRequest().apply { parameters = mapOf("shop" to "zvv") }
        // 1250 is written as it stands, "CHF 12.50" is not written, and the merchant id, "R-1" and
        // "R2" go to merchantId, refno and refno2.
        val payment = Payment(1250, "CHF", "1100007006", "R-1", "R2", null, "CHF 12.50")
        // "A-9" becomes aliasCC, and the map entry "a" to "1" becomes the element a with text 1.
        val xml = buildXML(AuthorizationXmlWriter(config, payment, PaymentMethodType.VISA, "A-9", linkedMapOf("a" to "1")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<authorizationService version=\"5\">\n" +
                "\t<body merchantId=\"1100007006\">\n" +
                "\t\t<transaction refno=\"R-1\">\n" +
                "\t\t\t<request>\n" +
                "\t\t\t\t<sub_pmethod>INIT</sub_pmethod>\n" +
                "\t\t\t\t<amount>1250</amount>\n" +
                "\t\t\t\t<currency>CHF</currency>\n" +
                "\t\t\t\t<pmethod>VISA</pmethod>\n" +
                "\t\t\t\t<reqtype>NOA</reqtype>\n" +
                "\t\t\t\t<aliasCC>A-9</aliasCC>\n" +
                "\t\t\t\t<a>1</a>\n" +
                "\t\t\t\t<parameter name=\"shop\">zvv</parameter>\n" +
                "\t\t\t\t<refno2>R2</refno2>\n" +
                "\t\t\t</request>\n" +
                "\t\t</transaction>\n" +
                "\t</body>\n" +
                "</authorizationService>\n",
            xml
        )
    }

    @Test
    fun writesTheCardOfAnAliasRequest() {
        // The expiry month 7 is padded to "07", and the card's "123" appears nowhere in the
        // expected document.
        val card = Card(PaymentMethodType.MASTER_CARD, "5404000000000001", CardExpiryDate(7, 26), "123")
        // "sign" becomes iSign; the first map gives plain elements and the second gives parameter
        // elements.
        val xml = buildXML(AliasWriter(card, "sign", mapOf("a" to "1"), mapOf("shop" to "zvv")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<alias>\n" +
                "\t<request>\n" +
                "\t\t<cardno>5404000000000001</cardno>\n" +
                "\t\t<expm>07</expm>\n" +
                "\t\t<expy>26</expy>\n" +
                "\t\t<iSign>sign</iSign>\n" +
                "\t\t<a>1</a>\n" +
                "\t\t<parameter name=\"shop\">zvv</parameter>\n" +
                "\t</request>\n" +
                "</alias>\n",
            xml
        )
    }
}
