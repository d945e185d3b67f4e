/*
 * A stateless SwissPass header that the toggle row reuses through SwissPassComposables.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R

/**
 * Being an object, one shared instance serves every caller.
 */
object SwissPassScreenLambda {
    /** The SwissPass product header. */
    @Composable
    operator fun invoke() {
        Text(stringResource(R.string.swisspass_title), style = MaterialTheme.typography.titleMedium)
    }
}
