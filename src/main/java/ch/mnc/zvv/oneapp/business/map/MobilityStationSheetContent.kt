/*
 * Builds the content of a sheet describing one mobility station, returned as a composable lambda
 * so the caller decides where and when it is shown. A header row puts the station name beside a
 * fixed-size station icon, and the address line follows only when one is known. Then either a
 * single "no vehicles" message appears, or there is one divided row per vehicle entry followed by
 * a close button that invokes onDismiss. The close button is composed only in the non-empty
 * branch, so an empty station shows no button inside the sheet.
 */
package ch.mnc.zvv.oneapp.business.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Button
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.MobilityStation
import androidx.compose.material3.HorizontalDivider
import theme.Dimens.contentSpacing
import theme.Arrangements

/**
 * Not itself composable: the station and callback are captured, and resources and theme values are
 * resolved only when the returned lambda is composed.
 */
fun MobilityStationSheetContent(
    station: MobilityStation,
    onDismiss: () -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(contentSpacing),
        verticalArrangement = Arrangements.items,
    ) {
        Row(
            horizontalArrangement = Arrangements.header,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1f gives the name all width left after the 90dp image, so long names wrap
            // instead of pushing the icon off-screen; the heading semantics let screen readers
            // jump to it.
            Text(
                text = station.name,
                modifier = Modifier.weight(1f).semantics { heading() },
                style = MaterialTheme.typography.titleMedium,
            )
            // Decorative, so contentDescription is null and accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_available_mobility_station),
                contentDescription = null,
                modifier = Modifier.size(90.dp)
            )
        }
        // A null address emits nothing, leaving no blank line or extra arrangement gap.
        station.address?.let {
            Text(
                text = it,
                color = colorResource(R.color.mailBodyHighlight),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        if (station.vehicles.isEmpty()) {
            Text(
                text = stringResource(R.string.available_mobility_vehicles_empty),
                color = colorResource(R.color.mailBodyHighlight),
                style = MaterialTheme.typography.bodyMedium
            )
        } else {
            station.vehicles.forEach { vehicle ->
                Column(verticalArrangement = Arrangements.items) {
                    HorizontalDivider()
                    Row(
                        horizontalArrangement = Arrangements.items,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Row(
                                horizontalArrangement = Arrangements.iconTextArrangement,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // The vehicle type supplies the drawable, tinted to one shared
                                // colour so all type icons match.
                                Image(
                                    painter = painterResource(vehicle.type.icon),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(colorResource(R.color.journeyStatiusIcon))
                                )
                                Text(
                                    text = vehicle.name,
                                    style = MaterialTheme.typography.labelMedium
                                )
                                // The battery badge is shown only for electric types and carries
                                // its own description, because it is the only visual cue for that
                                // property.
                                if (vehicle.type.isElectro) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_available_mobility_station_small_battery),
                                        contentDescription = stringResource(R.string.station_vehicle_battery_description),
                                        modifier = Modifier.size(15.dp),
                                        colorFilter = ColorFilter.tint(
                                            colorResource(R.color.journeyStatiusIcon)
                                        )
                                    )
                                }
                            }
                            // With availableFrom set, it is formatted into the "available from"
                            // string (for example a value of 14:30 fills that template); null
                            // falls back to the unknown-duration text.
                            val endText = vehicle.availableFrom?.let {
                                stringResource(R.string.station_station_vehicle_availableFrom, it)
                            } ?: stringResource(R.string.station_vehicle_availabilityDuration_unknown)
                            // The colour follows the same null check: null gives the green colour,
                            // any value gives the icon colour.
                            Text(
                                text = endText,
                                color = colorResource(if (vehicle.availableFrom == null) R.color.timetableTextGreen else R.color.journeyStatiusIcon),
                                style = MaterialTheme.typography.bodySmall
                            )
                        }

                        // The weighted column beside it pushes the count to the row's end edge.
                        Text(
                            text = vehicle.count.toString(),
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }
            // A fixed opaque ARGB container colour overrides the theme's button colour.
            Button(
                onClick = onDismiss,
                modifier = Modifier.padding(top = contentSpacing),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFE1001A)),
            ) {
                Text(text = stringResource(R.string.close))
            }
        }
    }
}
