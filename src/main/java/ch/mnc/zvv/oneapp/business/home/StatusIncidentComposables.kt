/*
 * Renders status incidents as Material 3 cards. IncidentListCard wraps every incident in
 * AppTheme.Theme(false) and emits one card per incident. Each card builds a date formatter from a
 * pattern in string resources and the app locale, then hands it to StatusIncidentContent, which
 * lays out the name, creation time and optional body.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.time.format.DateTimeFormatter
import theme.Dimens

@Composable
fun StatusIncidentCard(incident: StatusIncident) {
    val context = LocalContext.current
    val format = stringResource(R.string.status_incident_date_pattern)
    // The pattern comes from resources, so it can change with the language, and the locale comes
    // from LocaleUtils rather than the Context. The formatter is rebuilt on each composition.
    val formatter = DateTimeFormatter.ofPattern(format, LocaleUtils.getLocale())
    Card {
        StatusIncidentContent(incident = incident, formatter = formatter, context = context)
    }
}

@Composable
fun IncidentListCard(incidents: ArrayList<StatusIncident>) {
    AppTheme.Theme(false) {
        // An empty list draws nothing. The cards sit directly in the theme's content without their
        // own Column, so the caller decides how they stack.
        incidents.forEach { StatusIncidentCard(it) }
    }
}

/** The incident's name, its creation time in [formatter]'s pattern, and its text when it has one. */
@Composable
fun StatusIncidentContent(incident: StatusIncident, formatter: DateTimeFormatter, context: Context) {
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
        Text(incident.name, style = MaterialTheme.typography.labelMedium)
        Text(incident.getCreationDate().format(formatter), style = MaterialTheme.typography.bodySmall)
        // A null body leaves only two lines in the column.
        incident.body?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
    }
}
