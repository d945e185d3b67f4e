package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.runtime.Composable

import auth.FingerprintAuthListener

/**
 * Stateless, so the single shared instance is used everywhere.
 */
val InfoScreenLambda: @Composable () -> Unit = {
    // Draws the fingerprint content.
    FingerprintAuthListener.Content()
}
