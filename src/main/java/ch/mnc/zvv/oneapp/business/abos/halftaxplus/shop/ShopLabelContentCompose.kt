/*
 * Supplies two fixed shop labels as function objects that Compose calls with a Composer and
 * changed flags; the companion keeps one shared instance per label.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

class ShopLabelContent(@JvmField val kind: Int) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) = content(composer, changed)

    @Composable
    private fun Content() {
        // Kind 0 picks the first string resource; any other kind, such as 1, picks the second.
        Text(stringResource(if (kind == 0) 2131952513 else 2131952510), style = MaterialTheme.typography.bodyMedium)
    }

    companion object {
        @JvmField
        val titleContent = ShopLabelContent(0)

        @JvmField
        val subtitleContent = ShopLabelContent(1)
    }
}
