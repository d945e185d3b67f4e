// Stand-in for the check-in SDK's TariffData (package com.zalririx.sdk.api.domains.pass.tariff),
// which no registry serves.
package com.zalririx.sdk.api.domains.pass.tariff

/** A tariff as the transit data provider lists it. */
interface TariffData {
    fun id(): TariffId
    fun name(): String
}
