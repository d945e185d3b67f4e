package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.input.ContextDrawables
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalfTaxPlusActivationContent
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.StatusIncident
import java.time.format.DateTimeFormatter

/**
 * The date pattern comes from a string resource and the app locale, and is rebuilt on each
 * composition.
 */
@Composable
fun StatusIncidentCard(incident: StatusIncident) {
    val context = LocalContext.current
    val format = stringResource(R.string.status_incident_date_pattern)
    val formatter = DateTimeFormatter.ofPattern(format, LocaleUtils.getLocale())
    ContextDrawables.card {
        HalfTaxPlusActivationContent(incident = incident, formatter = formatter, context = context)
    }
}

/**
 * One card per incident, in list order. An empty list gives no cards.
 */
@Composable
fun IncidentListCard(incidents: ArrayList<StatusIncident>) {
    io.sentry.config.a_2.F(false) {
        incidents.forEach { StatusIncidentCard(it) }
    }
}
