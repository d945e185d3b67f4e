/*
 * Adapts the diagnostics collector into a string callback that forwards each message.
 */
package com.zalririx.sdk.internal

internal class BeOutDiagnosticsReference(
    private val diagnostics: BeOutDiagnosticsCollector
) : (String) -> Unit {
    override fun invoke(p1: String) {
        diagnostics.addBeOutDiagnostics(p1)
    }
}
