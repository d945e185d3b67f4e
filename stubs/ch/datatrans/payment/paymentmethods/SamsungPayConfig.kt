// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: only the members
// the app calls.
package ch.datatrans.payment.paymentmethods

class SamsungPayConfig(val showSamsungPayAsSavedPaymentMethod: Boolean = false)
