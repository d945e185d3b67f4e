/*
 * Models a subscription on a SwissPass with its tariff, class and validity. Zones cards add the
 * zone ids they cover, and Unknown adds nothing.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel

/** A subscription stored on a SwissPass. */
interface SwissPassTravelcard {
    val id: String
    val tariffId: TariffId
    val classLevel: ClassLevel
    /**
     * These display strings are kept apart from validFrom and validUntil, which are Instants.
     */
    val displayValidityStart: String
    val displayValidityEnd: String
    val validFrom: Instant
    val validUntil: Instant

    interface Zones : SwissPassTravelcard {
        val zones: List<ZoneId>
    }

    interface Unknown : SwissPassTravelcard
}
