package ch.sbb.swisspass.mobile

class ApiErrorResponse(
    private val errorCode: Int = 0,
    val getUserErrorMessage: String? = "",
    val userErrorMessage: String = "",
    val token: String? = null
) : ErrorResult {

    var idToken: String? = null
    var scopes: ScopeSet? = null

    /** A token answer: no error, the access token, the id token and the granted scopes. */
    constructor(accessToken: String?, idToken: String?, scopes: ScopeSet) : this(0, "", "", accessToken) {
        this.idToken = idToken
        this.scopes = scopes
    }

    /**
     * getMessage returns getUserErrorMessage, while getDetail returns userErrorMessage.
     */
    override fun getMessage(): String = getUserErrorMessage ?: ""

    override fun getDetail(): String = userErrorMessage

    override fun getErrorCode(): Int = errorCode

    /**
     * Reads the user id from the token: a token with one dot carries it before the dot,
     * a token with two dots is a JWT whose subject is the user id.
     */
    val userId: String? get() {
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
