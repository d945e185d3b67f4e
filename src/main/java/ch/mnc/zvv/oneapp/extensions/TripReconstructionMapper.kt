/*
 * Converts a trip leg into the SDK's reconstruction info, turning missing destination fields,
 * times and message fields into empty strings, zero or an empty list.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.models.TripResponse
import ch.ubique.viadi.sdk.hafas.model.HimMessageReconstructionInfo
import ch.ubique.viadi.sdk.hafas.model.TripReconstructionInfo

fun TripResponse.Leg.toReconstructionInfo(): TripReconstructionInfo {
    // Times prefer dateTime, then the departure or arrival time, then 0; a leg without a
    // destination gives an end time of 0L.
    return TripReconstructionInfo.create(
        origin.name,
        origin.extId.orEmpty(),
        origin.mainMastExtId,
        destination?.name.orEmpty(),
        destination?.extId.orEmpty(),
        destination?.mainMastExtId,
        origin.dateTime ?: origin.depDateTime ?: 0L,
        destination?.dateTime ?: destination?.arrDateTime ?: 0L,
        messageList?.messages.orEmpty().map {
            HimMessageReconstructionInfo(it.messageId ?: "", it.head ?: "")
        }
    )
}
