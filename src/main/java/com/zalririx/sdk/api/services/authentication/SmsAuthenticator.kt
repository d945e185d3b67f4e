/*
 * Declares the contract for SMS-code sign-in. Phone numbers and codes are wrapped as small value
 * types through their companion create factories. A Listener receives a callback for each stage,
 * and sendAuthRequest submits a code.
 */
package com.zalririx.sdk.api.services.authentication

import com.zalririx.sdk.internal.StringPhoneNumber
import com.zalririx.sdk.internal.StringSmsCode

interface SmsAuthenticator {
  interface PhoneNumber {
    fun value(): String
    companion object {
      @JvmStatic
      fun create(number: String): PhoneNumber {
        // Hands the string unchanged to StringPhoneNumber; this factory itself checks nothing.
        return StringPhoneNumber(number)
      }
    }
  }

  interface SmsCode {
    fun value(): String
    companion object {
      @JvmStatic
      fun create(value: String): SmsCode {
        return StringSmsCode(value)
      }
    }
  }

  interface Listener {
    /** requesting */
    fun onRequesting(phoneNumber: PhoneNumber)

    /** awaiting user code */
    fun onAwaitingCode(incorrectCodeEntered: Boolean)

    /** code validating */
    fun onValidatingCode(smsCode: SmsCode)

    /** success */
    fun onSuccess()

    /** error happened */
    fun onFailure(error: AuthenticationError)
  }

  /**
   * Returns nothing, so any outcome of checking the code has to be reported some other way, such
   * as the Listener callbacks.
   */
  fun sendAuthRequest(smsCode: SmsCode)
}
