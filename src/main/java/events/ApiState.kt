package events

/** A state the chat SDK's API reports; 2 means initialized and ready. */
class ApiState(@JvmField val state: Int) {
    val status: Int
        get() = state
}
