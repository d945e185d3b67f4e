// Stand-in for the live-chat SDK's view path of a protected session (shrinker-renamed w4.a_2; no
// registry serves the SDK); the app only passes it to the capturing set.
package w4

class a_2
