/*
 * Wraps a zone identifier string and rejects an empty value when it is constructed.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.google.android.gms.common.internal.Preconditions
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZoneId(val value: String) {
    init {
        Preconditions.checkNotEmpty(value)
    }

    /**
     * Unlike CkmNumber, this prints the value wrapped as ZoneId(value=...) rather than raw.
     */
    override fun toString(): String {
        return "ZoneId(value=$value)"
    }
}
