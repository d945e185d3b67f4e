package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import ch.mnc.zvv.oneapp.R

/**
 * Label content of the filled buttons on the HTA Plus screens.
 */
internal class ActivationButtonContent(private val kind: Int) {
    /**
     * Shared instances, one per kind; any kind other than 0 or 1 renders the details label.
     */
    companion object {
        /** "Activate" button label, centered. */
        @JvmField internal val activateButton: @Composable RowScope.() -> Unit = { ActivationButtonContent(0).Label() }
        /** "Refill" button label. */
        @JvmField internal val refillButton: @Composable RowScope.() -> Unit = { ActivationButtonContent(1).Label() }
        /** "Details" button label. */
        @JvmField internal val detailsButton: @Composable RowScope.() -> Unit = { ActivationButtonContent(2).Label() }
    }

    @Composable
    fun Label() {
        val color = MaterialTheme.colorScheme.onPrimary
        when (kind) {
            0 -> {
                // Only the activate label passes a text alignment; the refill and details labels
                // leave it at its default.
                Text(stringResource(R.string.halfTaxPlus_new_activation_button_activate), color = color, textAlign = TextAlign.Center)
            }
            1 -> {
                Text(stringResource(R.string.halfTaxPlus_new_activation_button_refill), color = color)
            }
            else -> {
                // Reached for kind 2 and for every other value besides 0 and 1.
                Text(stringResource(R.string.halfTaxPlus_new_activation_button_details), color = color)
            }
        }
    }
}
