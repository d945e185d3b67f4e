package incomingcall

/**
 * The call data passed as JSON under "incomingCallData" to the answer, reject and full-screen
 * intents of an incoming call.
 */
data class IncomingCallData(
    val nameInitials: String?,
    val name: String?,
    val callId: String,
    val avatarBackgroundColor: String?,
    val avatarUrl: String,
    val callType: String?,
    val participantId: String?,
    val accountId: String?,
    val baseUrl: String?,
    val conversationId: String?,
    val title: String?,
    val body: String?
)
