/*
 * Stores the arguments of an AppUtils.QuantityStepper call and replays that call when invoked with
 * a composer.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.screens.AppUtils

class StepperContent(
    val modifier: Modifier,
    val text: String,
    val onDecrease: () -> Unit,
    val onIncrease: () -> Unit,
    val spacing: Float,
    val value: Int,
    val changed: Int
) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body = @Composable {
        AppUtils.QuantityStepper(modifier, text, onDecrease, onIncrease, spacing, value)
    } as Function2<Composer, Int, Unit>

    /**
     * The incoming flags are dropped, so every invoke passes the same value, for example changed 6
     * always gives 7.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Passes the stored changed value with its lowest bit set as the flags of
        // QuantityStepper.
        body(composer, changed or 1)
    }
}
