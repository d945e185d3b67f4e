/*
 * Renders a traveller inside an AnimatedContent transition: the name, an optional formatted
 * birthdate, a fare label chosen by isReduced, and a payment row with the optional note. When the
 * variant equals the CH_ABO or SWISSPASS required step, a link text and an outlined button are
 * added, and both forward to the same onClick.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Traveller
import theme.Arrangements
import theme.Dimensions

/**
 * AnimatedContent content showing the given [Traveller], the payment method and, for some shop states,
 * a link text and a button that both trigger [onClick].
 */
class TravellerAnimatedContent(
    val variant: ShopDatePicker,
    val note: String?,
    val context: Context,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, traveller: Traveller?) {
        // With a null traveller nothing is emitted, so that animated state stays empty.
        if (traveller != null) {
            // Because of mergeDescendants, accessibility services read all texts in this column as
            // one node.
            Column(
                modifier = Modifier.padding(Dimensions.contentPadding).semantics(mergeDescendants = true) {},
                verticalArrangement = Arrangements.verticalSpacing,
            ) {
                Text(
                    text = traveller.fullname,
                    style = MaterialTheme.typography.labelMedium,
                )
                // A null birthdate stays null, and the Text below is skipped instead of showing an
                // empty line.
                val birthdate = traveller.birthdate?.let { DateUtils2.createLocalizedFormat().format(it) }
                if (birthdate != null) {
                    Text(
                        text = birthdate,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The result of isReduced picks one of two string resources for the fare line.
                Text(
                    text = stringResource(if (traveller.isReduced()) 2131952414 else 2131952413),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Row(modifier = Modifier.padding(top = Dimensions.sectionSpacing)) {
                    Text(
                        text = stringResource(2131952058),
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The weighted spacer takes the remaining width, which pushes the note to the
                    // row's right end.
                    Spacer(modifier = Modifier.weight(1f))
                    note?.let {
                        Text(
                            text = it,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                }

                // Only these two steps show the link and button; for any other variant the column
                // ends after the payment row.
                if (variant in listOf(ShopStep.CH_ABO_REQUIRED, ShopStep.SWISSPASS_REQUIRED)) {
                    Column(modifier = Modifier.padding(top = Dimensions.sectionSpacing)) {
                        // The link wording differs per step, but both paths lead to the same
                        // onClick.
                        val text = stringResource(
                            if (variant == ShopStep.CH_ABO_REQUIRED) 2131952509 else 2131952508
                        )
                        // Keyed on onClick, so the same wrapper is kept across recompositions
                        // until a different callback arrives.
                        val onLinkClick = remember(onClick) { { _: String -> onClick() } }
                        val linkColor = MaterialTheme.colorScheme.primary
                        // The whole string carries the link style, so a click anywhere on it calls
                        // onClick; the clicked offset is ignored.
                        ClickableText(
                            buildAnnotatedString { withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(text) } },
                            Modifier.fillMaxWidth(),
                        ) { onLinkClick(text) }
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = Dimensions.sectionSpacing),
                            horizontalArrangement = Arrangement.End,
                        ) {
                            // The button calls onClick directly, the same action as the link.
                            OutlinedButton(onClick) { Text(stringResource(2131952516)) }
                        }
                    }
                }
            }
        }
    }
}
