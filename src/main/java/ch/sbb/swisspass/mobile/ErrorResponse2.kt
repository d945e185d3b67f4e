/*
 * An ErrorResult that reads a null message back as an empty string. getDetail returns
 * userErrorMessage, which is where the copy constructor puts the other result's detail, and not
 * the details property.
 */
package ch.sbb.swisspass.mobile

open class ErrorResponse2(
  private val errorCode: Int = 0,
  private val message: String? = "",
  val userErrorMessage: String = "",
   val info: UserInfo? = null, val details:String? = null

  ) : ErrorResult {

  /** The code, message and detail of another result. */
  constructor(result: ErrorResult) : this(result.errorCode, result.message, result.detail ?: "")

  override fun getMessage(): String = message ?: ""

  override fun getDetail(): String = userErrorMessage

  override fun getErrorCode(): Int = errorCode
}
