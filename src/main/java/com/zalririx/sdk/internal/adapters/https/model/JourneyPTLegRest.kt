/*
 * REST model of a PT journey leg holding route info and its timed stations, both nested REST
 * models.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName(JourneyPTLegRest.TYPE)
internal data class JourneyPTLegRest(
    override val routeInfo: RouteInfoRest,
    override val stations: List<TimedStationRest>
) : JourneyLegRest(), JourneyPTLeg {
    override val type: String get() = TYPE

    companion object {
        /**
         * Shared by SerialName and type so both stay equal.
         */
        internal const val TYPE = "PT"
    }
}
