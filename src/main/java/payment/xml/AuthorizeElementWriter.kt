/*
 * Adds the merchant, response and card parameters of an AuthorizeRequest to the XmlBuilder passed
 * in, in that order, and skips each part whose request object is null.
 */
package payment.xml

import app.payment3.AuthorizeRequest
import functions.Callback
import kotlin.jvm.internal.Lambda
import payment.xml.addAllParameters

class AuthorizeElementWriter(private val request: AuthorizeRequest) : Lambda<Any>(1), Callback {

    override fun invoke(value: Any?): Any {
        // A null argument or one of another type fails this cast and throws.
        val builder = value as XmlBuilder
        val merchantRequest = request.merchantRequest
        if (merchantRequest != null) {
            addAllParameters(builder, merchantRequest.merchantParameters())
        }

        val responseRequest = request.responseRequest
        if (responseRequest != null) {
            addAllParameters(builder, responseRequest.responseParameters())
        }

        val cardRequest = request.cardRequest
        if (cardRequest != null) {
            addAllParameters(builder, cardRequest.parameters)
        }
        return Unit
    }
}
