/*
 * Builds a new LogoutContinuation on each get call from the current context and server clock, each
 * taken from its own provider.
 */
package com.zalririx.sdk.internal

internal class ContextClockProvider(
    private val module: ContextClockModule,
    private val contextProvider: ContextProvider,
    private val serverClockProvider: B4.b_2<ServerClock>,
) : B4.b_2<LogoutContinuation> {
    override fun get(): LogoutContinuation {
        return LogoutContinuation(
            contextProvider.get(),
            serverClockProvider.get(),
        )
    }
}
