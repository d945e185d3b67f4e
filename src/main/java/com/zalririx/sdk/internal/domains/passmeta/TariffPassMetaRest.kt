/*
 * Field-less singleton implementing TariffPassMeta, selected only by its serial name during
 * decoding.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.TariffPassMeta
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("tariff")
object TariffPassMetaRest : TariffPassMeta
