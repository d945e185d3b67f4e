/*
 * An AuthOutcome whose detail returns the stored userErrorMessage. The secondary constructor
 * copies the code, message and detail from another AuthOutcome.
 */
package ch.sbb.swisspass.mobile

class ErrorResponse3(override val errorCode: Int = 0, override val message: String? = "", private val userErrorMessage: String = "") : AuthOutcome {
    override val detail: String
        get() = userErrorMessage

    constructor(response: AuthOutcome) : this(response.errorCode, response.message, response.detail)
}
