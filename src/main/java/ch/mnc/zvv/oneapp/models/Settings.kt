package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

/**
 * The app settings the backend sends (times, messages, urls, interaction center); stored as the
 * single row of the Settings table.
 */
class Settings(
    val uuid: String? = UUID.randomUUID().toString(),
    val time: Long,
    val lokalnetzDisplayTicketZone: Boolean = false,
    val daysOff: List<String> = emptyList(),
    val blockOneappMessage: String? = null,
    val minOneappVersion: Int = 0,
    val oneappMessagesOfTheDayV2: Map<String, List<MessageOfTheDay>> = emptyMap(),
    val phoneNumberTokenObsolete: Boolean = false,
    val canceledMulticards: List<String> = emptyList(),
    val allStopsFingerprint: String = "",
    val crashFixedByExistingUpdate: Boolean = false,
    val urls: Map<String, String> = emptyMap(),
    val interactionCenterGroups: ArrayList<InteractionCenterGroup> = ArrayList(),
    val cicoProblemReasons: List<String> = emptyList(),
    val forcedUpdateMessage: String? = "",
    val immediateValidityTolerance: Long = 0,
    val realtimeNoteKeys: List<String> = emptyList(),
    val allowStartRalderelConversation: Boolean = false,
    val hideZvvBonus: Boolean = false,
    val multicardInfoExpirationOneMonth: List<String> = emptyList(),
    val multicardInfoExpirationOneWeek: List<String> = emptyList(),
    val multicardExpiredAutoRefundInfoSuccess: List<String> = emptyList(),
    val multicardExpiredAutoRefundInfoFailure: List<String> = emptyList(),
) {

    /** The link of the zone data for the map, one of the urls the backend sends. */
    val mapZones: String?
        get() = urls["mapZones"]

    /** The link of the wheelchair (handicap) settings, one of the urls the backend sends. */
    val spHandicap: String?
        get() = urls["spHandicap"]

    /** A message shown on the home screen between displaySince and displayUntil. */
    data class MessageOfTheDay(
        val uid: Int,
        val displaySince: Long,
        val displayUntil: Long,
        val message: String,
        val title: String = "",
    )

    /** A group of links of the interaction center; handed to its screen as a Parcelable extra. */
    @Parcelize
    data class InteractionCenterGroup(
        val id: Int,
        val name: String,
        val iconNameFile: String?,
        val items: List<InteractionCenterItem>,
        val link: String? = null,
    ) : Parcelable

    @Parcelize
    data class InteractionCenterItem(
        val title: String,
        val link: String,
    ) : Parcelable
}
