@file:JvmName("SignButtonTextKt")

package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

val SignButtonText: @Composable RowScope.() -> Unit = {
    // The text colour comes from the colour scheme and the style from the typography. Every other
    // argument is left at its default.
    Text(
        text = stringResource(R.string.abos_sign_submit),
        color = MaterialTheme.colorScheme.onPrimary,
        style = MaterialTheme.typography.labelMedium,
    )
}
