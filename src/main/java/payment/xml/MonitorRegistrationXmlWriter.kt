/*
 * Wraps a MonitorRegistrationRequest root element around the output of
 * MonitorRegistrationBodyWriter.
 */
package payment.xml

import app.payment3.AliasRequestData
import java.util.LinkedHashMap

class MonitorRegistrationXmlWriter(
    private val request: AliasRequestData,
    private val alias: String,
    private val params: LinkedHashMap<*, *>,
    private val merchantProperties: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendElement(
            "MonitorRegistrationRequest",
            callback = MonitorRegistrationBodyWriter(
                this.request,
                this.alias,
                this.params,
                this.merchantProperties,
            ),
        )
    }
}
