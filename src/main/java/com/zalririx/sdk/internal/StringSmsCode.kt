/*
 * Wraps an SMS code string as the authenticator's code type and returns it unchanged.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator

@JvmInline
internal value class StringSmsCode(private val code: String) : SmsAuthenticator.SmsCode {
    override fun value(): String = code
}
