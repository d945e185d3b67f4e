package model

/**
 * The incoming-call push of the chat SDK, as the JSON handed to IncomingCallService under
 * "notification".
 */
data class CallNotification(
    val channelId: String,
    val nameInitials: String?,
    val name: String?,
    val callId: String,
    val avatarBackgroundColor: String?,
    val avatarUrl: String?,
    val callType: String?,
    val participantId: String?,
    val accountId: String?,
    val baseUrl: String?,
    val conversationId: String?,
    val title: String?,
    val body: String?
)
