// Stand-in for the check-in SDK's HalfFarePass (package com.zalririx.sdk.api.domains.pass), which no
// registry serves: only the members the app's code calls.
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId

/** The half-fare travelcard, valid from [validFrom] until [validTo] (open-ended when null). */
interface HalfFarePass : Pass {
    fun tariffId(): TariffId
    fun validFrom(): Instant
    fun validTo(): Instant?

    companion object {
        /** A draft to hand to createPass; the server gives it its id. */
        @JvmStatic
        fun create(tariffId: TariffId, validFrom: Instant, validTo: Instant?): HalfFarePass =
            HalfFarePassDraft(tariffId, validFrom, validTo, null)
    }
}

private data class HalfFarePassDraft(
    val tariffId: TariffId,
    val validFrom: Instant,
    val validTo: Instant?,
    val id: String?,
) : HalfFarePass {
    override fun id(): String? = id
    override fun tariffId(): TariffId = tariffId
    override fun validFrom(): Instant = validFrom
    override fun validTo(): Instant? = validTo
}
