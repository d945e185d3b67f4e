package com.zalririx.sdk.internal

/**
 * Collects diagnostic lines about be-out detection, to be sent with the tracker's data.
 */
internal interface BeOutDiagnosticsCollector {
    fun addBeOutDiagnostics(diagnostics: String)
}
