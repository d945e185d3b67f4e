package common

/** A participant of the conversation as the web page lists it ("participantsChanged"). */
data class ParticipantInfo(
    val id: String,
    val displayName: String,
    val initials: String,
    val avatarUrl: String?,
    val colorHex: String,
)
