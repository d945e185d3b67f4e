/*
 * Fetches journey details by the journey id, then posts them on the default EventBus; nothing is
 * posted if the lookup throws.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.helpers.ReceivedJourneyEvent
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import org.greenrobot.eventbus.EventBus

suspend fun journeyEvent(service: ZalririxCicoManager, journey: JourneyV3) {
    EventBus.getDefault().post(
        ReceivedJourneyEvent(
            service.journeyDetailsService.fetchByKey(journey.id)
        )
    )
}
