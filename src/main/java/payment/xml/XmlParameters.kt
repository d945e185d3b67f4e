package payment.xml

/**
 * Writes each entry as a text element named by its key, in map order. Entries without a value are
 * left out.
 */
fun XmlBuilder.addAllParameters(parameters: Map<*, *>) {
    for ((key, value) in parameters) {
        if (value != null) appendText(key.toString(), value.toString())
    }
}

@JvmName("addAllParametersTo")
fun addAllParameters(builder: XmlBuilder, parameters: Map<*, *>) = builder.addAllParameters(parameters)

/**
 * Writes the merchant's own parameters as parameter elements named by their key.
 */
fun XmlBuilder.addMerchantParameters(parameters: Map<*, *>) =
    ParameterElements(parameters.entries.associate { (key, value) -> key.toString() to value?.toString() })(this)

/**
 * refno2 and refno3 are left out when null rather than written empty.
 */
fun XmlBuilder.addRefNumbers(refno2: String?, refno3: String?) {
    refno2?.let { appendText("refno2", it) }
    refno3?.let { appendText("refno3", it) }
}

/**
 * Builds a whole XML document, starting with the UTF-8 declaration, from its root element writer.
 */
fun buildXML(root: (XmlBuilder) -> Any?): String = XmlBuilder().also { root(it) }.builder.toString()
