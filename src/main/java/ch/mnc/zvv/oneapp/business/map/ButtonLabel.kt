/*
 * Wraps one composable label so it can be used as row content. Invoke forwards the Composer and
 * the changed flags to the stored lambda and never touches the RowScope.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

object ButtonLabel : (RowScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Label() } as Function2<Composer, Int, Unit>

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Composable
    private fun Label() {
        // The label text comes from R.string.filter_label, and its color is read from the current
        // theme on each recomposition.
        Text(stringResource(R.string.filter_label), color = MaterialTheme.colorScheme.onPrimary)
    }
}
