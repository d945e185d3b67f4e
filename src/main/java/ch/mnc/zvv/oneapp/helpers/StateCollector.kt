/*
 * Passes each login state to the session's loginStateCollector; suspends until cancelled.
 */
package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.asFlow

suspend fun SwissPassSession.stateCollector() {
    LoginStateHolder.loginState.asFlow().collect(this.loginStateCollector())
}
