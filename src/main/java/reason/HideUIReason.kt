package reason

/** Why the page asks the app to hide the chat UI; reasons the app doesn't know count as OTHER. */
enum class HideUIReason {
    OTHER,
}
