package payment.xml

import android.text.Html

/**
 * Builds an XML string that always starts with the UTF-8 declaration. Child elements are written
 * through callbacks.
 */
class XmlBuilder {

    val builder = StringBuilder(HEADER)

    /**
     * Nesting level of the element being written. It is raised only while a callback runs.
     */
    var depth = 0

    fun appendText(name: String, text: String, encode: Boolean = true) =
        writeElement(name, null, text, encode, null)

    fun appendElement(
        name: String,
        attributes: Map<String, Any?>? = null,
        text: String = "",
        callback: ((XmlBuilder) -> Unit)? = null
    ) = writeElement(name, attributes, text, true, callback)

    /**
     * Attribute values are always escaped, text only when encode is true. Empty text with no
     * callback gives, for example, <amount></amount>.
     */
    fun writeElement(
        name: String,
        attributes: Map<String, Any?>?,
        text: String,
        encode: Boolean,
        callback: ((XmlBuilder) -> Unit)?
    ) {
        builder.append("\t".repeat(depth))
            .append("<$name")

        // Append the attributes if exists.
        attributes?.forEach { (key, value) ->
            builder.append(" ")
                .append(key)
                .append("=\"")
                .append(Html.escapeHtml(value.toString()).replace("&nbsp;", " "))
                .append("\"")
        }

        // Configure the text content if exists.
        builder.append(">")
            .append(if (encode) Html.escapeHtml(text).replace("&nbsp;", " ") else text)

        // In case the element is complex, i.e. has a nested structure, write the child elements.
        callback?.let {
            // Children start on a new line. Depth is lowered before the closing tag so that tag is
            // written at the parent's level.
            builder.appendLine()
            depth ++
            it.invoke(this)
            depth --
            builder.append("\t".repeat(depth))
        }

        // Close the element by appending a new line.
        builder.append("</$name>")
            .appendLine()
    }

    companion object {
        private const val HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n"

        /**
         * appendElement on [builder] for the writers that call it in this form: a null text writes
         * an empty element. [flags] changes nothing.
         */
        fun appendElement(
            builder: XmlBuilder,
            name: String,
            attributes: Map<String, Any?>?,
            text: String?,
            callback: ((XmlBuilder) -> Any?)?,
            flags: Int
        ) = builder.appendElement(name, attributes, text ?: "", callback?.let { write -> { xml: XmlBuilder -> write(xml); Unit } })
    }
}
