package chat

/** The log tag of the chat's conversation messages (the others write it as the literal "c0"). */
object ChatLog {
    const val TAG = "c0"
}
