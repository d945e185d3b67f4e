/*
 * Checks the XML written for a registration start and a 3-D directory request. The registration
 * uses flat elements under one root; the directory request nests body, transaction and request.
 * The tests also cover escaping, null-valued entries and repeated spaces.
 */
package payment.xml

import android.app.Application
import app.payment3.AliasRequestData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationXmlTest {

    @Test
    fun writesTheStartRegistrationRequest() {
        val request = AliasRequestData("1100007006", "EUR", "R-1&2", "R2", null)
        // "b" maps to null, so no element is expected. "shop" comes from the third map and is
        // written as a parameter element after the second map's entries.
        val xml = buildXML(StartRegistrationXmlWriter(request, linkedMapOf("a" to "1", "b" to null), mapOf("shop" to "zvv")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<StartRegistrationRequest>\n" +
                "\t<merchantId>1100007006</merchantId>\n" +
                "\t<currency>CHF</currency>\n" +
                "\t<refno>R-1&amp;2</refno>\n" +
                "\t<refno2>R2</refno2>\n" +
                "\t<a>1</a>\n" +
                "\t<parameter name=\"shop\">zvv</parameter>\n" +
                "</StartRegistrationRequest>\n",
            xml
        )
    }

    @Test
    fun keepsConsecutiveSpacesAsSpaces() {
        // Two spaces inside a value must stay two plain spaces, not collapse into one or turn into
        // an entity.
        val xml = buildXML(StartRegistrationXmlWriter(AliasRequestData("1100007006", "CHF", "R-1", "R  2", null), linkedMapOf<String, String>(), emptyMap<String, String>()))
        assertTrue(xml, xml.contains("\t<refno2>R  2</refno2>\n"))
    }

    @Test
    fun nestsTheDirectoryRequest() {
        val xml = buildXML(Directory3dElement("1100007006", mapOf("amount" to "100"), mapOf("currency" to "CHF")))
        assertEquals(
            "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n" +
                "<directory3dService version=\"1\">\n" +
                "\t<body merchantId=\"1100007006\">\n" +
                "\t\t<transaction>\n" +
                "\t\t\t<request>\n" +
                "\t\t\t\t<amount>100</amount>\n" +
                "\t\t\t\t<currency>CHF</currency>\n" +
                "\t\t\t</request>\n" +
                "\t\t</transaction>\n" +
                "\t</body>\n" +
                "</directory3dService>\n",
            xml
        )
    }
}
