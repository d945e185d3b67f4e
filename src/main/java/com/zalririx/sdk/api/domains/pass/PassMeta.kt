package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone

/** What kind of pass a tariff accepts, decoded from its type tag. */
interface PassMeta

interface GenericPassMeta : PassMeta {
    fun id(): String
    fun displayName(): String
    fun hasFirstClass(): Boolean
    fun hasSecondClass(): Boolean
    fun hasValidTo(): Boolean
}

interface HalfFarePassMeta : PassMeta

interface SwissPassMeta : PassMeta

interface TariffPassMeta : PassMeta

interface VvvCardPassMeta : PassMeta

interface ZonesPassMeta : PassMeta {
    fun zones(): List<Zone>
}
