/*
 * Holds design-time previews only: three FilledButton samples that differ only in their string
 * resource, and one card sample, all with no-op click handlers.
 */
package ch.mnc.zvv.oneapp.compose.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ch.mnc.zvv.oneapp.R

@Preview
@Composable
private fun FilledButtonPreview() {
    // The label uses onPrimary so it stays readable against the filled button's default container
    // color.
    FilledButton(onClick = {}) {
        Text(
            text = stringResource(R.string.title_ticketcontent),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Preview
@Composable
private fun FilledButtonFaresPreview() {
    FilledButton(onClick = {}) {
        Text(
            text = stringResource(R.string.bottombar_fares),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}

@Preview
@Composable
private fun FilledButtonJourneyPreview() {
    FilledButton(onClick = {}) {
        Text(
            text = stringResource(R.string.journey_button_title),
            style = MaterialTheme.typography.labelMedium,
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}

/**
 * Sample card built from AppCard and CardHeader, with fixed placeholder text and an Info icon.
 */
@Preview
@Composable
private fun CardPreview() {
    AppCard {
        CardHeader(title = "Title", description = "Description") {
            // The icon has no content description, so accessibility services skip it.
            Icon(Icons.Filled.Info, contentDescription = null)
        }
        Text("Bla bla")
    }
}
