package payment.response

/** The 3-D Secure directory's answer for a card: whether it is enrolled ([result]). */
class EnrollmentStatus(val transactionId: String, val result: Boolean)
