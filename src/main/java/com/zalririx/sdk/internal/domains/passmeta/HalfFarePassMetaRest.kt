/*
 * Singleton for half-fare metadata; its serial name alone identifies it, so no fields are decoded.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.HalfFarePassMeta
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("halfFare")
object HalfFarePassMetaRest : HalfFarePassMeta
