/*
 * Draws a traveller's card content into a ColumnScope. It shows a tinted header with the
 * traveller's last and first name, an optional birth date with a gender initial, and a SwissPass
 * mark with "Pass" in bold. Below the header comes a tickets section whose login prompt starts
 * LoginActivity. TravellerCardButtonContent is a separate row piece that shows a chevron whose
 * content description names the traveller and the card.
 */
package ch.mnc.zvv.oneapp.business.home

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Traveller
import lambdas.IntentHelper
import app.offer.OfferUtils
import prompt.LoginPrompt
import theme.Dimensions
import theme.Spacings
import java.util.Locale

// Content of the traveller's ZVVCard
@Composable
fun ColumnScope.TravellerCardContent(traveller: Traveller) {
    // The background is applied before the padding, so the color fills the whole width up to the
    // card edges while the text stays inset by the content padding.
    Column(
        modifier = Modifier.fillMaxWidth(1.0f)
            .background(OfferUtils.colorResource(R.color.material_color_green_grey_50), RectangleShape)
            .padding(Dimensions.contentPadding),
        verticalArrangement = Spacings.cardArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(text = traveller.lastname, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
                Text(text = traveller.firstname, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.labelMedium)
                // The date line appears only when birthdate is not null; the value goes through
                // toLong and DateUtils2.formatTime.
                traveller.birthdate?.let {
                    val formatTime = DateUtils2.formatTime(it.toLong())
                    // Only the first character is kept, upper-cased with Locale.ROOT so the device
                    // locale cannot change it. For example "female" gives "F". A null gender gives
                    // an empty string, so the line then ends with a space.
                    val gender = traveller.gender?.uppercase(Locale.ROOT)?.take(1) ?: ""
                    Text(text = "$formatTime $gender", color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodySmall)
                }
            }
            // The weighted spacer takes all remaining row width, which pushes the SwissPass mark
            // to the row's end.
            Spacer(modifier = Modifier.weight(1.0f))
            // "Swiss" is appended in the base style, and "Pass" goes inside a pushed bold span.
            val builder = AnnotatedString.Builder()
            builder.append("Swiss")
            val pushStyleIndex = builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            try {
                builder.append("Pass")
            } finally {
                builder.pop(pushStyleIndex)
            }
            val annotatedString = builder.toAnnotatedString()
            // The heading semantics let screen readers treat the mark as a heading.
            Text(
                text = annotatedString,
                modifier = Modifier.semantics { heading() },
                color = MaterialTheme.colorScheme.onPrimary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    // This column is a sibling of the header in the caller's ColumnScope, not nested in it. It
    // therefore gets no tinted background and applies its own content padding.
    Column(
        modifier = Modifier.padding(Dimensions.contentPadding),
        verticalArrangement = Spacings.sectionArrangement,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(text = IntentHelper.stringResource(R.string.title_fahrkarten), style = MaterialTheme.typography.labelMedium)
        Text(text = IntentHelper.stringResource(R.string.earlier_fahrkarten), style = MaterialTheme.typography.bodyMedium)
        // The context is read during composition because LocalContext.current is composable and
        // cannot be read inside the click lambda; the click then starts LoginActivity from it.
        val context = LocalContext.current
        LoginPrompt(Modifier.fillMaxWidth(), MaterialTheme.colorScheme.primary, onClick = {
            context.startActivity(Intent(context, LoginActivity::class.java))
        })
    }
}

// Content of the traveller card's TextButton
@Composable
fun RowScope.TravellerCardButtonContent(traveller: Traveller) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // The chevron carries the button's only description: the traveller's full name and the
        // card title joined by a comma, so screen readers announce whose card it opens.
        Image(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "${traveller.fullname}, ${IntentHelper.stringResource(R.string.title_travellercard)}",
        )
    }
}
