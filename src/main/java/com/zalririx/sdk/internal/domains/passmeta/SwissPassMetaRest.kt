/*
 * Field-less singleton implementing SwissPassMeta, selected only by its serial name when decoding.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.SwissPassMeta
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("swissPass")
object SwissPassMetaRest : SwissPassMeta
