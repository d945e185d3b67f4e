/*
 * Keeps the history screen's shared function values in the companion object, so each is created
 * once and the same instance is reused by every caller. One compares two per-day history entries,
 * and two draw the history title, the second inside AppSurface.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.CicoHistoryPerDay
import ui.AppSurface

/**
 * Lambdas used by the CICO screens.
 */
class CicoComposeLambda {

    companion object {
        val lambdaTwo = object : Function2<CicoHistoryPerDay, CicoHistoryPerDay, Boolean> {
            // Uses ==, so the result follows CicoHistoryPerDay's equals.
            override fun invoke(o: CicoHistoryPerDay, n: CicoHistoryPerDay) = o == n
        }
        val lambdaText = @Composable {
            Text(
                stringResource(id = R.string.cico_history_title),
                style = MaterialTheme.typography.labelMedium
            )
        }
        val lambdaThree = @Composable {
            // Reuses lambdaText as the surface content, so both show the same title text and
            // style.
            AppSurface(content = lambdaText)
        }
    }
}
