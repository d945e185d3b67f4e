/*
 * Describes the passes a traveller holds. Every kind gives a class level and an optional tariff
 * id, and each subtype adds its own fields. Zone passes have nullable zones and zone ids, while
 * the zones of a VvvCard pass are not nullable.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel

/** A pass a traveller holds, as the server describes it for a ticket. */
interface PassInfo {
    fun classLevel(): ClassLevel
    fun tariffId(): String?
}

interface GenericPassInfo : PassInfo {
    fun metaId(): String
    fun displayName(): String
}

interface HalfFarePassInfo : PassInfo

interface SwissPassInfo : PassInfo {
    fun ckmNumber(): CkmNumber
}

interface TariffPassInfo : PassInfo {
    fun tariffName(): String
}

interface VvvCardPassInfo : PassInfo {
    val isMaximo: Boolean
    fun zones(): List<Zone>
    /**
     * This is an ImageId, unlike the plain String that JourneyV3's VvvCard pass uses.
     */
    fun userImageId(): ImageId?
}

interface ZonePassInfo : PassInfo {
    fun tariffName(): String?
    fun zoneIds(): List<String>?
    fun zones(): List<Zone>?
}
