package ch.sbb.swisspass.mobile

/**
 * Implementations give the client id and environment; the two Object-returning methods take a
 * trailing Continuation argument.
 */
interface SwissPassClient {
    val clientID: String

    val environment: Environment

    suspend fun openSwissPass(page: SwissPassPage, id: String?): ErrorResult

    suspend fun requestToken(): Response
}
