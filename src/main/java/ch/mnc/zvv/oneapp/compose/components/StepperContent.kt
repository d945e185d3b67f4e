/*
 * A composable wrapper that draws AppUtils.QuantityStepper from its stored modifier, text, value
 * and spacing and from the decrease and increase callbacks.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import app.compose.screens.AppUtils

class StepperContent(
    val modifier: s_2,
    val text: String,
    val onDecrease: () -> Unit,
    val onIncrease: () -> Unit,
    val spacing: Float,
    val value: Int,
    val changed: Int
) : Function2<n_2, Int, Unit> {
    /**
     * The stored changed gets bit 1 forced on before W, so 6 becomes 7.
     */
    override fun invoke(composer: n_2, flags: Int) {
        AppUtils.QuantityStepper(
            modifier,
            text,
            onDecrease,
            onIncrease,
            spacing,
            value,
            composer,
            androidx.compose.runtime.s_2.W(changed or 1)
        )
    }
}
