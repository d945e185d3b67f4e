// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls. No tokenization is ever running through it.
package ch.datatrans.payment.api.tokenization

import ch.datatrans.payment.api.TransactionOptions
import ch.datatrans.payment.paymentmethods.CvvOnlyCard

class PCIPTokenization(val cvvOnlyCard: CvvOnlyCard?) {
    val options = TransactionOptions()
}

object PCIPTokenizationRegistry {
    @JvmStatic
    var tokenization: PCIPTokenization? = null
}
