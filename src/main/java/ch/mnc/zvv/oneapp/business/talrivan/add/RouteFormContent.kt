package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

/**
 * Draws one form label; type 0, 1 or 2 matches the three shared instances below.
 */
class RouteFormContent(@JvmField val type: Int) : Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Composable
    fun Content() {
        // The three cases differ only in this string resource; they share the same typography
        // and colour. The style comes from the theme's typography, so it follows the active
        // theme.
        val text = stringResource(
            when (type) {
                0 -> 2131952432
                1 -> 2131953735
                else -> 2131953653
            }
        )
        Text(text, color = colorResource(2131099856), style = MaterialTheme.typography.labelMedium)
    }

    companion object {
        @JvmField
        val headerContent = RouteFormContent(0)
        @JvmField
        val bodyContent = RouteFormContent(1)
        @JvmField
        val footerContent = RouteFormContent(2)
    }
}
