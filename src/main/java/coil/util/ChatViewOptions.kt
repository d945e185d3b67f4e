package coil.util

/**
 * The chat client's web view options (shrinker-merged into this package): [shownAsModal] is set while the chat
 * UI is shown as a modal, and then the page is told its document is hidden. SessionComponents makes
 * it with kind 0 and clears the flag; WebViewController clears it on deInit.
 */
class ChatViewOptions(@JvmField val kind: Int) {
    @JvmField
    var shownAsModal: Boolean = false
}
