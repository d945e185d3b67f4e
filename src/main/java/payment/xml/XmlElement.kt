package payment.xml

/**
 * The element builders that take an XmlElement write into the same XmlBuilder.
 */
typealias XmlElement = XmlBuilder
