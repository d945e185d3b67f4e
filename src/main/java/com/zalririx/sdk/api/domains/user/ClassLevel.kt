/*
 * kotlinx.serialization reads and writes these as the lowercase strings "first" and "second", not
 * the constant names.
 */
package com.zalririx.sdk.api.domains.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Travel class. */
@Serializable
enum class ClassLevel {
    @SerialName("first") FIRST,
    @SerialName("second") SECOND,
}
