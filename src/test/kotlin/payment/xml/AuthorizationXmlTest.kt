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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthorizationXmlTest {

    @Test
    fun writesTheInitAuthorizationRequest() {
        val config = AuthorizeRequest().apply { parameters = mapOf("shop" to "zvv") }
        val payment = Payment(1250, "CHF", "1100007006", "R-1", "R2", null, "CHF 12.50")
        val xml = buildXML(RequestElementBuilder2(config, payment, PaymentMethodType.VISA, "A-9", linkedMapOf("a" to "1")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<request>\n" +
                "\t<sub_pmethod>INIT</sub_pmethod>\n" +
                "\t<amount>1250</amount>\n" +
                "\t<currency>CHF</currency>\n" +
                "\t<pmethod>VISA</pmethod>\n" +
                "\t<reqtype>NOA</reqtype>\n" +
                "\t<aliasCC>A-9</aliasCC>\n" +
                "\t<a>1</a>\n" +
                "\t<parameter name=\"shop\">zvv</parameter>\n" +
                "\t<refno2>R2</refno2>\n" +
                "</request>\n",
            xml
        )
    }

    @Test
    fun writesTheCardOfAnAliasRequest() {
        val card = Card(PaymentMethodType.MASTER_CARD, "5404000000000001", CardExpiryDate(7, 26), "123")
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
