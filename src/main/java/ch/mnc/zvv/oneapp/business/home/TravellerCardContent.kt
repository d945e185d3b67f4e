/*
 * Composable content for the traveller card and its button. The card shows the traveller's last
 * and first name and an optional birth line on a green-grey, full-width background, with a
 * SwissPass label at the end of the row. Below the card, a second column shows the tickets title,
 * a line of text and a login prompt. The button content is a chevron image described by the
 * traveller's name.
 */
package ch.mnc.zvv.oneapp.business.home

import actions.ClickActions
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.D_2
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q0_2
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.v
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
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
fun D_2.TravellerCardContent(traveller: Traveller) {
    Column(
        modifier = q0_2.c(Modifier, 1.0f)
            .background(OfferUtils.colorResource(R.color.material_color_green_grey_50), A_2.a)
            .padding(Dimensions.contentPadding),
        verticalArrangement = Spacings.cardArrangement,
        horizontalAlignment = b_2.m,
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = i.a,
            verticalAlignment = b_2.j,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = i.c,
                horizontalAlignment = b_2.m,
            ) {
                Text(text = traveller.lastname, color = MaterialTheme.colorScheme.b, style = MaterialTheme.typography.n)
                Text(text = traveller.firstname, color = MaterialTheme.colorScheme.b, style = MaterialTheme.typography.n)
                // The birth line appears only when birthdate is non-null.
                traveller.birthdate?.let {
                    val formatTime = DateUtils2.formatTime(it.toLong())
                    // Gender is cut to its first character and upper-cased with Locale.ROOT, so
                    // "female" becomes "F". A null gender gives an empty string, which leaves the
                    // formatted date followed by a trailing space.
                    val gender = traveller.gender?.uppercase(Locale.ROOT)?.take(1) ?: ""
                    Text(text = "$formatTime $gender", color = MaterialTheme.colorScheme.b, style = MaterialTheme.typography.l)
                }
            }
            Spacer(modifier = RowScope.a(this, Modifier))
            val builder = AnnotatedString.Builder()
            builder.append("Swiss")
            // pushStyle returns the index that pop needs. Popping in finally closes the span even
            // if append throws, so only "Pass" gets the font weight and "Swiss" stays plain.
            val pushStyleIndex = builder.pushStyle(SpanStyle(fontWeight = v.h))
            try {
                builder.append("Pass")
            } finally {
                builder.pop(pushStyleIndex)
            }
            val annotatedString = builder.toAnnotatedString()
            Text(
                text = annotatedString,
                modifier = Modifier.semantics(mergeDescendants = false, properties = ScreenCallbacks(7)),
                color = MaterialTheme.colorScheme.b,
                style = MaterialTheme.typography.l,
            )
        }
    }
    // This column is emitted after the card column, not inside it, so it does not get the card's
    // background or the card's arrangement.
    Column(
        modifier = Modifier.padding(Dimensions.contentPadding),
        verticalArrangement = Spacings.sectionArrangement,
        horizontalAlignment = b_2.m,
    ) {
        Text(text = IntentHelper.stringResource(R.string.title_fahrkarten), style = MaterialTheme.typography.n)
        Text(text = IntentHelper.stringResource(R.string.earlier_fahrkarten), style = MaterialTheme.typography.k)
        // The prompt gets colorScheme.a as its colour, while the card texts use colorScheme.b.
        LoginPrompt(q0_2.q(), MaterialTheme.colorScheme.a, onClick = ClickActions(20))
    }
}

// Content of the traveller card's TextButton
@Composable
fun RowScope.TravellerCardButtonContent(traveller: Traveller) {
    Column(
        modifier = Modifier,
        verticalArrangement = i.c,
        horizontalAlignment = b_2.o,
    ) {
        Image(
            painter = androidx.work.impl.s_2.G(R.drawable.ic_chevron_right),
            contentDescription = "${traveller.fullname}, ${IntentHelper.stringResource(R.string.title_travellercard)}",
        )
    }
}
