package com.zalririx.sdk.api.domains.pass.tariff

import com.zalririx.sdk.api.domains.pass.PassMeta

/** A tariff and the passes it accepts. */
interface Tariff {
    fun tariffId(): TariffId
    fun name(): String
    fun passMetas(): List<PassMeta>
}
