package payment.response

/** The 3-D Secure directory's answer for a card: whether it is enrolled ([result]). */
class EnrollmentStatus(val transactionId: String, val result: Boolean) {
    /** The enrollment as the directory writes it: "Y" when enrolled, else "N". */
    val threeDStatus: String get() = if (result) "Y" else "N"
}
