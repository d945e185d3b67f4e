/*
 * Serializable inline wrapper around a tag string that implements Tag by returning it.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Tag
import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
internal value class TagRest(val value: String) : Tag {
    override fun value(): String = value
}
