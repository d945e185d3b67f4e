/*
 * Draws one of two contents, chosen by the constructor used. The first builds the contract card: a
 * heading, six preamble texts, the terms text as a link beside a checkbox, and a sign button that
 * works only once the box is ticked and no submission is running. The second builds a horizontal
 * pager over a list, each page drawn by an AbosComposeLambda. Both variants share the same generic
 * fields, so each field's type depends on the variant, and Content casts the fields back
 * accordingly.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.AbosComposeLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfosLinkAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.InfosStateAction

class ContractCardContent : Function3<Any?, Composer, Int, Unit> {
    // 0: contract card with terms checkbox and sign button, otherwise paged content
    val variant: Int
    /**
     * A Context in variant 0 and the list of pages in variant 1; extra likewise holds the link
     * String or the pager's Modifier.
     */
    val source: Any?
    val extra: Any?
    val checkedState: MutableState<*>
    /**
     * In variant 0 the processing flag, set to true on a sign click; in variant 1 a
     * MutableIntState whose value is the pager's first page.
     */
    val valueState: MutableState<*>
    val callback: Function<*>

    constructor(context: Context, link: String, checkedState: MutableState<Boolean>, valueState: MutableState<Boolean>,
                onSubmit: () -> Unit) {
        variant = 0
        source = context
        extra = link
        this.checkedState = checkedState
        this.valueState = valueState
        callback = onSubmit
    }

    constructor(items: List<*>, modifier: Modifier, valueState: MutableIntState, checkedState: MutableState<*>,
                content: Function2<*, *, *>) {
        variant = 1
        source = items
        extra = modifier
        this.valueState = valueState
        this.checkedState = checkedState
        callback = content
    }

    @Suppress("UNCHECKED_CAST")
    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter and what it needs is captured.
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * The first argument, a layout scope when called from a Card, is ignored.
     */
    override operator fun invoke(p0: Any?, composer: Composer, p2: Int) {
        content(composer, p2)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (variant) {
            0 -> {
                Text(stringResource(R.string.abos_sign_heading), style = MaterialTheme.typography.labelMedium)
                for (preambleRes in listOf(
                    R.string.abos_sign_preamble_intro,
                    R.string.abos_sign_preamble_contract,
                    R.string.abos_sign_preamble_rights,
                    R.string.abos_sign_preamble_insurance,
                    R.string.abos_sign_preamble_privacy,
                    R.string.abos_sign_preamble_agb
                )) {
                    Text(stringResource(preambleRes), style = MaterialTheme.typography.bodyMedium)
                }
                // Row with the terms text, a spacer and the checkbox
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val termsAndConds = stringResource(R.string.abos_sign_terms_and_conditions)
                    val link = extra as String
                    val context = source as Context
                    // Remembered per link and context; ClickableText calls it with the offset of
                    // the tapped character, and since the whole text is one span, any tap on it
                    // reaches the action.
                    val onLinkClick = remember(link, context) { InfosLinkAction(link, context, 1) }
                    val linkColor = MaterialTheme.colorScheme.primary
                    // Rebuilt only when the text or the primary colour changes; the whole terms
                    // text is one underlined span in that colour.
                    val spannable = remember(termsAndConds, linkColor) {
                        buildAnnotatedString {
                            withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(termsAndConds) }
                        }
                    }
                    // weight(1f) gives the text all the width left after the checkbox, keeping the
                    // checkbox at the row's end.
                    ClickableText(spannable, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, onClick = onLinkClick)
                    Spacer(Modifier)
                    val isChecked = checkedState.value as Boolean
                    // Remembered without keys, so the action stays bound to the checkedState of
                    // the first composition.
                    val onCheckedChange = remember { InfosStateAction(checkedState as MutableState<Any?>, 3) }
                    Checkbox(isChecked, { onCheckedChange(it) }, Modifier.semantics { contentDescription = spannable.text })
                }
                // Box with the sign button and the progress indicator
                Box {
                    val isProcessing = valueState as MutableState<Any?>
                    val onSubmit = callback as Function0<*>
                    // The flag is set before onSubmit runs, so the next recomposition disables the
                    // button; this class never sets the flag back to false.
                    val onClick = remember(isProcessing, onSubmit) { { isProcessing.value = true; onSubmit(); Unit } }
                    // Example: terms ticked and not processing gives an enabled button; after a
                    // click, processing is true and the button stays disabled with the spinner
                    // over it.
                    Button(
                        onClick,
                        enabled = checkedState.value as Boolean && !(isProcessing.value as Boolean),
                        content = SignButtonText
                    )
                    if (isProcessing.value as Boolean) {
                        CircularProgressIndicator(Modifier.align(Alignment.Center))
                    }
                }
            }
            else -> {
                // rememberPagerState uses this only as the initial page, so later changes to the
                // int state do not move the pager.
                val intValue = (valueState as MutableIntState).intValue
                val items = source as List<*>
                val pageContent = remember(checkedState, callback) { AbosComposeLambda(7, checkedState, callback as Function2<*, *, *>) }
                // The page count is read from the same list, so the page index passed to the
                // content always lies inside it.
                val pagerState = rememberPagerState(intValue) { items.size }
                HorizontalPager(pagerState, extra as Modifier) { page ->
                    (pageContent as Function3<Any?, Composer, Int, Any?>)(items[page], currentComposer, 0)
                }
            }
        }
    }
}
