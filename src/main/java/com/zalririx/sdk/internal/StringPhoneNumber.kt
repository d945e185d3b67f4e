/*
 * Wraps a phone number string as the authenticator's phone number type, with no check or
 * formatting.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.services.authentication.SmsAuthenticator

@JvmInline
internal value class StringPhoneNumber(private val number: String) : SmsAuthenticator.PhoneNumber {
    override fun value(): String = number
}
