/*
 * Holds the SwissPass content as a composable lambda that calls SwissPassScreenLambda.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.runtime.Composable

object SwissPassComposables {
    val swissPassContent: @Composable () -> Unit = { SwissPassScreenLambda() }
}
