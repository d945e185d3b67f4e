/*
 * Holds the arguments of one composable call so it can be re-run: invoke takes a composer as p1,
 * ignores p2, and passes number, primary, secondary and defaults back. The changed argument is not
 * stored; the flags come from s_2.W(1) instead.
 */
package composables

import actions.BiAction
import functions.ButtonAction
import ch.mnc.zvv.oneapp.business.bonus.BonusRow

// Restart lambda shared by two composables; [variant] selects which one is re-invoked.
class ComposeLambdaAdapter(
    number: Int,
    primary: Any?,
    secondary: Any?,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    defaults: Int,
    variant: Int,
) : BiAction {
    /**
     * Zero routes to the j call; any other value routes to BonusRow.render.
     */
    @JvmField val variant: Int = variant
    @JvmField val number: Int = number
    @JvmField val primary: Any? = primary
    @JvmField val secondary: Any? = secondary
    @JvmField val defaults: Int = defaults

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val flags = androidx.compose.runtime.s_2.W(1)
                // A secondary that is not an Int? here, or not a ButtonAction in the other branch,
                // throws ClassCastException.
                val value = secondary as Int?
                androidx.work.impl.s_2.j(number, primary as androidx.compose.ui.s_2, value, composer, flags, defaults)
                return Unit
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val content = primary as String
                val flags = androidx.compose.runtime.s_2.W(1)
                val action = secondary as ButtonAction
                BonusRow.render(number, content, action, composer, flags, defaults)
                return Unit
            }
        }
    }
}
