package ch.sbb.swisspass.mobile

class ApiErrorResponse(
    private val errorCode: Int = 0,
    private val getUserErrorMessage: String = "",
    val userErrorMessage: String = "",
    val token: String? = null
) : ErrorResult {

    /**
     * getMessage returns getUserErrorMessage, while getDetail returns userErrorMessage.
     */
    override fun getMessage(): String = getUserErrorMessage

    override fun getDetail(): String = userErrorMessage

    override fun getErrorCode(): Int = errorCode

    /**
     * Reads the user id from the token: a token with one dot carries it before the dot,
     * a token with two dots is a JWT whose subject is the user id.
     */
    fun getUserId(): String? {
        if (token.isNullOrEmpty()) {
            return null
        }

        var dotCount = 0
        for (character in token) {
            if (character == '.') {
                dotCount++
            }
        }

        // Tokens with no dots or more than two dots yield null.
        return when (dotCount) {
            // For example, "abc.def" gives "abc".
            1 -> token.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

            2 -> JwtParser.parsePayload(token)?.sub

            else -> null
        }
    }
}
