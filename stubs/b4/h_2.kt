// Stand-in for the live-chat SDK's event handler option (shrinker-renamed b4.h_2; no registry
// serves the SDK); the app builds it with a kind only.
package b4

class h_2(@JvmField val a: Int)
