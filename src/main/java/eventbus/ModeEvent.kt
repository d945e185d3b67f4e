package eventbus

/** Tells the SDK's listeners that the chat web view's display mode changed. */
class ModeEvent {
    @JvmField
    var mode: Int = 0
}
