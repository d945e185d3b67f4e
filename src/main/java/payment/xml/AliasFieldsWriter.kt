/*
 * Writes the optional primary, secondary and extra option sets of a transaction as XML parameters,
 * skipping any set that is null.
 */
package payment.xml

import payment.xml.addAllParameters
import app.transaction.TransactionInfo

class AliasFieldsWriter(
    private val source: TransactionInfo,
) : (XmlBuilder) -> Unit {
    override operator fun invoke(xml: XmlBuilder) {
        source.primaryOptions?.let { xml.addAllParameters(it.toParameterMap()) }
        source.secondaryOptions?.let { xml.addAllParameters(it.toParameters()) }
        source.extraOptions?.let { xml.addAllParameters(it.parameters) }
    }
}
