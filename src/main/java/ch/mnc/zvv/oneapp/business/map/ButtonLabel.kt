package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.layout.RowScope as D_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer as n_2
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

object ButtonLabel : (D_2, n_2, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Label() } as Function2<n_2, Int, Unit>

    override fun invoke(scope: D_2, composer: n_2, changed: Int) {
        content(composer, changed)
    }

    @Composable
    private fun Label() {
        // The text comes from filter_label, and its colour is read from the colour scheme
        // local, so it follows the theme.
        Text(stringResource(R.string.filter_label), color = MaterialTheme.colorScheme.onPrimary)
    }
}
