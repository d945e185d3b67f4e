package ch.sbb.swisspass.mobile

/**
 * getDetail returns userErrorMessage, while info and details are reachable only as properties.
 */
internal class ErrorResponse2(
  private val errorCode: Int = 0,
  private val message: String = "",
  private val userErrorMessage: String = "",
   val info: UserInfo? = null, val details:String? = null

  ) : ErrorResult {

  override fun getMessage(): String = message

  override fun getDetail(): String = userErrorMessage

  override fun getErrorCode(): Int = errorCode
}
