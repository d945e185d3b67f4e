/*
 * Restart lambda that calls ResultUtils.OptionsList again with the captured options, selected
 * index, callback, both modifiers and enabled flag.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.context.ResultUtils

class OptionsListLambda(
    private val options: List<*>,
    private val selectedIndex: Int,
    private val onOptionSelected: (Int) -> Unit,
    private val contentModifier: Modifier,
    private val modifier: Modifier,
    private val enabled: Boolean,
    // the restart flags are fixed below, so this value is not read
    @Suppress("UNUSED_PARAMETER") changed: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The int argument is ignored, and the fixed mask 24577 always goes through
     * updateChangedFlags, whatever changed value the constructor got.
     */
    override fun invoke(composer: Composer, i: Int) {
        ResultUtils.OptionsList(options, selectedIndex, onOptionSelected, contentModifier, modifier, enabled, composer, updateChangedFlags(24577))
    }
}
