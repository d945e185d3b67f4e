/*
 * Field-less singleton implementing VvvCardPassMeta; the serial name alone chooses it when
 * decoding.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.VvvCardPassMeta
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("vvvCard")
object VvvCardPassMetaRest : VvvCardPassMeta
