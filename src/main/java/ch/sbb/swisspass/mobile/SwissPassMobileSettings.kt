/*
 * Maps the chosen environment to the addresses the SwissPassMobile code needs: the proxy base URL
 * for mobile calls and the mobile-agb page on the login host.
 */
package ch.sbb.swisspass.mobile

data class SwissPassMobileSettings(
    val environment: Environment
) {

    private fun hostLogin(environment: Environment): String =
        when (environment) {
            Environment.DEVELOPMENT -> "https://www-test.login.example"
            Environment.INTEGRATION -> "https://www-int.login.example"
            Environment.PRODUCTION -> "https://www.login.example"
        }

    /** host name prefix of the proxy that serves the SwissPassMobile calls */
    private fun novaProxy(environment: Environment): String =
        when (environment) {
            Environment.DEVELOPMENT -> "spm-novaproxy-dev"
            Environment.INTEGRATION -> "spm-novaproxy-int"
            Environment.PRODUCTION -> "spm-novaproxy"
        }

    /**
     * Recomputed on every read and backed by no field, so only environment is written when the
     * settings are serialized to JSON with Gson.
     */
    val swissPassMobileBaseUrl: String
        get() = "https://${novaProxy(environment)}.app.transit.example/mobile"

    val swissPassMobileAgbUrl: String
        get() = "${hostLogin(environment)}/mobile-agb"
}
