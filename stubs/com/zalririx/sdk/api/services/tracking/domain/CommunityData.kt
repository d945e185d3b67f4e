// Stand-in for the check-in SDK's CommunityData (package com.zalririx.sdk.api.services.tracking.domain),
// which no registry serves.
package com.zalririx.sdk.api.services.tracking.domain

/** A community as the transit data provider lists it. */
interface CommunityData {
    fun id(): CommunityId
    fun name(): String
}
