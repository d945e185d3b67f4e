// Stand-in for the live-chat SDK's registered display size (shrinker-renamed w4.a_2; no registry
// serves the SDK): the width (a) and height (b) in pixels that a screen registers under an event id
// while a chat session runs, so co-browsing knows the size it was shown at.
package w4

class a_2 {
    @JvmField var a: Int = 0
    @JvmField var b: Int = 0
}
