package coil.util

/**
 * The chat client's web view options (shrinker-merged into this package): [uiShown] is set once the chat
 * UI has been shown in a view; while it is, attaching the web view again tells the page its document is
 * hidden. SessionComponents makes it with kind 0 and clears the flag; WebViewController clears it on deInit.
 */
class ChatViewOptions(@JvmField val kind: Int) {
    @JvmField
    var uiShown: Boolean = false
}
