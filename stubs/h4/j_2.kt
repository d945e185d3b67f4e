// Stand-in for the live-chat SDK's settings holder (shrinker-renamed h4.j_2; no registry serves the
// SDK); the app builds it with a kind only.
package h4

class j_2(@JvmField val a: Int)
