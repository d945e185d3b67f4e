/*
 * Defines a composable lambda that remembers a selection state, starting as null, and passes it
 * with the current Android context to AbosComposeContent kind 2, then calls the result at once
 * with the current composer and change flags 0.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent

val InfoScreenLambda: @Composable () -> Unit = {
    // Draws the offers list: AbosComposeContent kind 2, with the selected offer kept here.
    val selectedOffer = remember { mutableStateOf<Any?>(null) }
    @Suppress("UNCHECKED_CAST")
    (AbosComposeContent(2, LocalContext.current, selectedOffer) as (Composer, Int) -> Any?)(currentComposer, 0)
}
