/*
 * Wraps a StartRegistrationRequest root element around StartRegistrationParamsWriter, passing the
 * base parameters as its extra params and the merchant properties as its custom params.
 */
package payment.xml

import app.payment3.AliasRequestData
import java.util.LinkedHashMap

class StartRegistrationXmlWriter(
    private val request: AliasRequestData,
    private val params: LinkedHashMap<*, *>,
    private val merchantProperties: Map<*, *>,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        xml.appendElement(
            "StartRegistrationRequest",
            callback = StartRegistrationParamsWriter(
                request,
                this.params,
                this.merchantProperties,
            ),
        )
    }
}
