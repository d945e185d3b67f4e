/*
 * Supplies the content of a row-scoped button: the localized back label, drawn in the theme's
 * onPrimary color so it reads on a primary background.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

val profileButtonContent: @Composable RowScope.() -> Unit =
	{
		Text(
			text =
				stringResource(R.string.profile_button_back),
			color = MaterialTheme.colorScheme.onPrimary
		)
	}
