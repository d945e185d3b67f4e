/*
 * Holds a client's configuration and builds every login and account URL from two hosts chosen by
 * environment. Hosts and URLs are computed once at construction. Changing environment or clientId
 * later does not update the derived URLs.
 */
package ch.sbb.swisspass.mobile

class Settings(
    var clientId: String,
    var provider: String,
    var redirectAppUrl: String,
    var environment: Environment
) {
    val hostLogin = hostLogin(environment)
    val hostAccount = hostAccount(environment)
    private val loginInfoUrlPrefix = "$hostLogin/v3/oevlogin"
    var reauthenticateUrl = "$loginInfoUrlPrefix/oauth2-password-check"
    var ssoUrl = "$loginInfoUrlPrefix/ui/app/auth/application/access/login-sso-ticket-ui"
    var registerUrl = "$hostAccount/register"
    var accountManagementUrl = "$hostAccount/profile"
    var loginDataManagementUrl = "$hostAccount/profile/login-data"
    var linkCardManagementUrl = "$hostAccount/profile/link-card"
    var swissPassInfoUrl = "$hostAccount/info/pass"
    var abosInfoUrl = "$hostAccount/info/abos"
    var contactFormUrl = "$hostAccount/contact"
    var logoutUrl = "$loginInfoUrlPrefix/logout"

    /**
     * Declared before oauth2 and the URLs built from it, since property initializers run from top
     * to bottom.
     */
    var oevoauth = "v3/oev-oauth"
    var oauth2 = "$oevoauth/rest/oauth2/authorization-servers"
    /**
     * Example: with clientId abc, this is hostLogin followed by
     * /v3/oev-oauth/rest/oauth2/authorization-servers/abc/.well-known/openid-configuration.
     */
    var discoveryUrl = "$hostLogin/$oauth2/$clientId/.well-known/openid-configuration"
    var ssoTicketUrl = "$hostLogin/$oauth2/$clientId/resources/sso_ticket"
    var infoAboDetailsUrl = "$hostAccount/info/abos/details"

    private fun hostAccount(environment: Environment): String {
        // A local sign-in service (the stand-in stubs/backend/SwissPassLogin) takes the place of the hosts below.
        System.getProperty("zvv.swisspass.host")?.let { return it }
        return when (environment) {
            Environment.DEVELOPMENT -> "https://www-test.passport-service.example"
            Environment.INTEGRATION -> "https://www-int.passport-service.example"
            Environment.PRODUCTION -> "https://www.passport-service.example"
        }
    }

    private fun hostLogin(environment: Environment): String {
        // When this property is set, it replaces the host for every environment, so login and
        // account URLs share the same host.
        System.getProperty("zvv.swisspass.host")?.let { return it }
        return when (environment) {
            Environment.DEVELOPMENT -> "https://login-test.passport-service.example"
            Environment.INTEGRATION -> "https://login-int.passport-service.example"
            Environment.PRODUCTION -> "https://login.passport-service.example"
        }
    }
}
