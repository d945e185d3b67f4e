/*
 * Lets callers invoke a composable icon as a plain Function2 of Composer and change flags; invoke
 * forwards both to a composable lambda built once per instance, which reads the highlighted field
 * at each composition.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * Draws a fixed icon with its description, tinted by one of two colour resources chosen by
 * highlighted.
 */
class StatusIconContent(@JvmField val highlighted: Boolean) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Composer and flags pass through unchanged, so this must run inside an active composition.
     */
    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)

    @Composable
    private fun Content() {
        val painter = painterResource(2131231484)
        val contentDescription = stringResource(2131953456)
        val tint = if (highlighted) colorResource(2131099856) else colorResource(2131100526)
        Icon(painter, contentDescription, tint = tint)
    }
}
