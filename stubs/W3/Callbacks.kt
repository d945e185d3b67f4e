// Stand-in for the live-chat SDK's callback interfaces (shrinker-renamed W3.a_2 and W3.c_2; no
// registry serves the SDK): FailureCallback (a_2) is told that a call failed, ConnectErrorCallback
// (c_2) gets a failed connect's error kind and message.
package W3

interface FailureCallback {
    fun onFailure()
}

interface ConnectErrorCallback {
    fun onConnectError(error: Z3.ConnectErrorKind, message: String)
}
