/*
 * Draws the be-out section of the check-in settings: a heading, a text whose trailing "more info"
 * link calls back, and a switch row. The MoreInfoCard class packs the two callbacks and the
 * enabled flag into a ColumnScope content function, which hands the Composer and changed flags on
 * to BeOutToggleContent. The MoreInfoCard composable is the full-width card that such content runs
 * in, placed in a padded column with the card arrangement.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import theme.Dimens
import theme.Spacings

class MoreInfoCard(
    @JvmField val onMoreInfoClick: kotlin.jvm.functions.Function0<Any?>,
    @JvmField val onConfirm: kotlin.jvm.functions.Function0<Any?>,
    @JvmField val enabled: Boolean
) : kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit> {

    /**
     * The cast relies on a composable lambda without parameters being callable with the Composer
     * and the changed flags. invoke passes both through and ignores the column scope it receives.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable {
        BeOutToggleContent({ onMoreInfoClick() }, { onConfirm() }, enabled)
    } as Function2<Composer, Int, Unit>

    override fun invoke(scopeArg: ColumnScope, composerArg: Composer, changedArg: Int) {
        content(composerArg, changedArg)
    }
}

/**
 * The card the check-in settings show their sections in.
 */
@Composable
fun MoreInfoCard(elevation: Dp = 2.dp, content: @Composable ColumnScope.() -> Unit) {
    Card(Modifier.fillMaxWidth(), elevation = CardDefaults.cardElevation(defaultElevation = elevation)) {
        Column(
            Modifier.padding(Dimens.horizontalPadding),
            verticalArrangement = Spacings.cardArrangement,
            content = content
        )
    }
}

@Composable
fun BeOutToggleContent(onMoreInfoClick: () -> Unit, onConfirm: () -> Unit, enabled: Boolean) {
    Text(
        stringResource(R.string.be_out_title),
        Modifier.semantics { heading() },
        style = MaterialTheme.typography.titleMedium
    )

    // Text with a highlighted "more info" part carrying the "more_info" annotation
    val moreInfo = stringResource(R.string.more_info)
    val linkColor = colorResource(R.color.link_accent)
    val annotatedText = buildAnnotatedString {
        append(stringResource(R.string.be_out_text))
        append(" ")
        // Only the tag is read on click, so the empty value carries nothing. With a 40-character
        // be_out_text plus its space, the annotation covers offsets 41 to the end, and taps before
        // offset 41 do nothing.
        pushStringAnnotation("more_info", "")
        withStyle(SpanStyle(color = linkColor)) {
            append(moreInfo)
        }
        // Closes the annotation at the end of moreInfo, so the link range ends with the text.
        pop()
    }
    ClickableText(annotatedText, style = MaterialTheme.typography.bodyMedium) { offset ->
        if (annotatedText.getStringAnnotations("more_info", offset, offset).isNotEmpty()) {
            onMoreInfoClick()
        }
    }

    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.be_out_toggle), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        // The new checked value is dropped, and the switch only shows enabled. Its state changes
        // only when the caller passes a new enabled after onConfirm.
        Switch(checked = enabled, onCheckedChange = { onConfirm() })
    }
}
