/*
 * Carries an authentication failure as an ErrorResult, returning its message, user-facing detail
 * and code, plus an optional account status.
 */
package ch.sbb.swisspass.mobile

class AuthErrorInfo(
    private val errorCode: Int = 0,
    private val message: String = "",
    val userErrorMessage: String = "",
    val accountStatus: AccountStatus? = null
) : ErrorResult {

    /**
     * Builds an instance with code 0 and empty texts that carries only the account status.
     */
    constructor(accountStatus: AccountStatus) : this(0, "", "", accountStatus)

    override fun getMessage(): String {
        return message
    }

    override fun getDetail(): String {
        return userErrorMessage
    }

    override fun getErrorCode(): Int {
        return errorCode
    }
}
