package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.core.content.res.TypedArrayUtils

/**
 * Holds the XML parser of a vector resource together with the configuration changes that the
 * attributes read through it depend on.
 */
internal data class AndroidVectorParser(
    val xmlParser: XmlResourceParser,
    /**
     * Configuration changes that can affect the attributes read so far.
     */
    var config: Int = 0,
) {
    /**
     * Falls back to defaultValue when the attribute is absent from the XML, but still merges the
     * array's changing configurations either way.
     */
    fun readFloat(
        typedArray: TypedArray,
        attrKey: String,
        attrId: Int,
        defaultValue: Float,
    ): Float = (
        if (TypedArrayUtils.hasAttribute(xmlParser, attrKey)) {
            typedArray.getFloat(attrId, defaultValue)
        } else {
            defaultValue
        }
    ).also { typedArray.changingConfigurations.addAvcAttrs() }

    /**
     * Bitwise OR only adds bits, so config keeps every configuration change seen so far and never
     * clears one.
     */
    fun Int.addAvcAttrs() {
        config = this or config
    }
}
