/*
 * Wraps a raw client option string as a serializable value type that returns it through the
 * UserClientOption interface.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.UserClientOption
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class UserClientOptionRest(
    val value: String
) : UserClientOption {
    override fun value(): String {
        return value
    }
}
