/*
 * Checks the exact XML text built for a cancel request and for a split authorization. Each check
 * compares the whole document, so element order, tab indentation and line breaks all count.
 * Entries of the extra map appear among the request's own elements. An entry whose value is null
 * produces no element.
 */
package payment.xml

import android.app.Application
import app.payment3.RequestType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import payment.cancel.CancelServiceRequest
import payment.transaction.TransactionRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentServiceXmlTest {

    @Test
    fun writesTheCancelRequest() {
        // Field positions as read from the expected XML: first is merchantId, second
        // uppTransactionId, third refno, fourth refno2. The null fifth field writes nothing, and
        // 1250 is written as it stands, with no decimal point.
        val request = CancelServiceRequest("1100007006", "230101", "R-1", "R2", null, 1250, "CHF")
        // A linked map keeps "lang" in its place, so the exact comparison does not depend on hash
        // order.
        val xml = buildXML(PaymentServiceXmlBuilder(request, linkedMapOf("lang" to "de")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<paymentService version=\"1\">\n" +
                "\t<body merchantId=\"1100007006\">\n" +
                "\t\t<transaction refno=\"R-1\">\n" +
                "\t\t\t<request>\n" +
                "\t\t\t\t<refno2>R2</refno2>\n" +
                "\t\t\t\t<amount>1250</amount>\n" +
                "\t\t\t\t<currency>CHF</currency>\n" +
                "\t\t\t\t<uppTransactionId>230101</uppTransactionId>\n" +
                "\t\t\t\t<reqtype>DOA</reqtype>\n" +
                "\t\t\t\t<lang>de</lang>\n" +
                "\t\t\t</request>\n" +
                "\t\t</transaction>\n" +
                "\t</body>\n" +
                "</paymentService>\n",
            xml
        )
    }

    @Test
    fun writesTheSplitAuthorization() {
        // The null fourth field is written nowhere. The map's entry becomes a parameter element
        // named by its key.
        val request = TransactionRequest("230101", "1100007006", "R-1", null, "R3", RequestType.NORMAL, mapOf("shop" to "zvv"))
        // "x" maps to null, so it is expected to be left out, as the output shows.
        val xml = buildXML(AuthorizationSplitElement(request, linkedMapOf("lang" to "de", "x" to null)))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<authorizationSplit version=\"4\">\n" +
                "\t<body merchantId=\"1100007006\">\n" +
                "\t\t<transaction refno=\"R-1\">\n" +
                "\t\t\t<request>\n" +
                "\t\t\t\t<uppTransactionId>230101</uppTransactionId>\n" +
                "\t\t\t\t<lang>de</lang>\n" +
                "\t\t\t\t<parameter name=\"shop\">zvv</parameter>\n" +
                "\t\t\t\t<reqtype>NOA</reqtype>\n" +
                "\t\t\t\t<refno3>R3</refno3>\n" +
                "\t\t\t</request>\n" +
                "\t\t</transaction>\n" +
                "\t</body>\n" +
                "</authorizationSplit>\n",
            xml
        )
    }
}
