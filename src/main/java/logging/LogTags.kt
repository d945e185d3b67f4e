package logging

/** Log tags of the chat parts of the app. */
object LogTags {
    const val CONVERSATION = "Conversation"
}
