/*
 * Returns the shared SwissPassMobileClient.client and throws IllegalStateException while it is
 * still null, so the client must be initialized before any getInstance call.
 */
package ch.sbb.swisspass.mobile

object SwissPassMobileClientProvider {
  @JvmStatic
  fun getInstance(): SwissPassMobileClient {
    val result: SwissPassMobileClient? = SwissPassMobileClient.client
    if (result != null) {

      return result
    } else {
      throw IllegalStateException("Must initialize SwissPassMobileClient before using getInstance()")
    }

  }
}
