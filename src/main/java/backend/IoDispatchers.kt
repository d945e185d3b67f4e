package backend

import payment.xml.PaymentGateway
import payment.xml.PaymentUrls

/**
 * The payment backend client: the one gateway every payment call goes through. No payment service
 * is configured in this app (no endpoints, no merchant parameters), so its calls are answered by the
 * payment SDK's [PaymentGateway.execute].
 */
object IoDispatchers {
    val client: PaymentGateway by lazy { PaymentGateway(PaymentUrls("", ""), emptyMap()) }
}
