/*
 * Restart lambda that calls ResultUtils.OptionGrid again with the captured options, selected
 * index, callback, modifier and enabled flag.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.context.ResultUtils

class OptionGridLambda(
    private val options: List<*>,
    private val selectedIndex: Int,
    private val onOptionSelected: (Int) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    // the restart flags are fixed below, so this value is not read
    @Suppress("UNUSED_PARAMETER") changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Both the int argument and the constructor's changed value are ignored; the fixed mask 3073
     * always goes through updateChangedFlags.
     */
    override fun invoke(composer: Composer, i: Int) {
        ResultUtils.OptionGrid(options, selectedIndex, onOptionSelected, modifier, enabled, composer, updateChangedFlags(3073))
    }
}
