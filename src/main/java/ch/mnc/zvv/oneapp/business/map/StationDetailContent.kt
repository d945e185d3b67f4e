/*
 * Renders a bike station's detail sheet: a heading row with the name and logo, the address, the
 * bike and e-bike counts, and a button that opens the station's link when one exists. The backend
 * type chooses the logo, the button color and the button label together. Velospot gets its own
 * choice, and every other type falls back to the Publibike one. StationSheetContent wraps the
 * composable as a lambda that captures the station and context, so a sheet can show it later.
 */
package ch.mnc.zvv.oneapp.business.map

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.PublibikeStation
import androidx.compose.material3.HorizontalDivider
import theme.Arrangements.columnSpacing
import theme.Dimens.contentPadding
import theme.Arrangements

@Composable
fun StationDetailContent(station: PublibikeStation, context: Context) {
    val title = station.name
    val description = station.address
    val link = station.link
    // The counts are shown as plain numbers, so 3 bikes appear as "3".
    val bikesAvailable = station.bikes.toString()
    val ebikesAvailable = station.ebikes.toString()

    Column(modifier = Modifier.padding(contentPadding), verticalArrangement = columnSpacing) {
        Row(horizontalArrangement = Arrangements.row, verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width left beside the fixed 90 dp logo. The
            // heading semantics let accessibility services jump to it.
            Text(
                text = title,
                modifier = Modifier.weight(1f).semantics { heading() },
                style = MaterialTheme.typography.titleMedium
            )
            // With no content description, screen readers skip the logo and rely on the title.
            Image(
                painter = painterResource(
                    if (station.backendType == PublibikeStation.BackendType.Velospot) R.drawable.velospot_logo
                    else R.drawable.publibike_logo
                ),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )
        }
        // A null address still takes a row, shown as empty text.
        Text(
            text = description.orEmpty(),
            color = colorResource(R.color.text_secondary),
            style = MaterialTheme.typography.bodyMedium
        )
        HorizontalDivider(Modifier.fillMaxWidth())
        Row {
            // weight(1f) pushes the count to the row's right edge; the e-bike row below uses the
            // same layout.
            Text(
                text = stringResource(R.string.bikes_available),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(text = bikesAvailable, style = MaterialTheme.typography.bodyMedium)
        }
        HorizontalDivider(Modifier.fillMaxWidth())
        Row {
            Text(
                text = stringResource(R.string.ebikes_available),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium
            )
            Text(text = ebikesAvailable, style = MaterialTheme.typography.bodyMedium)
        }

        // The button exists only for a non-null link, so openLink is only reached with one.
        if (link != null) {
            // "Call to action" button
            val actionTextColor =
                if (station.backendType == PublibikeStation.BackendType.Velospot) Color(0xFF522142)
                else Color(0xFFAD1380)
            val actionTextResId =
                if (station.backendType == PublibikeStation.BackendType.Velospot) R.string.open_velospot_availability
                else R.string.open_publibike_availability

            // An ACTION_VIEW intent opens the link in whatever app handles the URI.
            // FLAG_ACTIVITY_NEW_TASK lets startActivity start it from a context that is not an
            // activity.
            fun openLink(context: Context, link: String?) {
                val i = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(link)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(i)
            }

            // Only the container color follows the backend; the bold label keeps the button's
            // default content color.
            Button(
                onClick = { openLink(context, link) },
                colors = ButtonDefaults.buttonColors(containerColor = actionTextColor),
                content = { Text(fontWeight = FontWeight.Bold, text = stringResource(actionTextResId)) }
            )
        }
    }
}

/** The station's detail as the content lambda of its sheet; the station and context are captured here. */
fun StationSheetContent(station: PublibikeStation, context: Context): @Composable () -> Unit = { StationDetailContent(station, context) }
