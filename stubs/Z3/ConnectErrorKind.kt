// Stand-in for the live-chat SDK's connect error kinds (shrinker-renamed Z3.b_2; no registry serves
// the SDK).
package Z3

enum class ConnectErrorKind {
    NETWORK_ERROR,
}
