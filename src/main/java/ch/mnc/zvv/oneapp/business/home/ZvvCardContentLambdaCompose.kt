/*
 * Supplies the two ZVV card bodies as an untyped three-argument function taking a scope, a
 * Composer and changed flags. invoke picks the body by kind. Kind 0 draws a body with a login
 * prompt, a back handler and a HalftaxPlusInfoLauncher button. Any other kind draws the
 * Tagesbillet body, with a tinted SwissPass header and a full-width login button. Each body is
 * stored once as a composable lambda cast to (Composer, Int) and called directly with the composer
 * passed in. Every action wraps the single callback through ActionWrapper.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.activity.compose.BackHandler
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.ActionWrapper
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusContent
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import lambdas.IntentHelper
import app.offer.OfferUtils
import prompt.LoginPrompt
import theme.LayoutArrangements
import theme.Dimensions

class ZvvCardContentLambda(val kind: Int, val callback: () -> Unit) : (Any?, Any?, Any?) -> Any? {

    // A composable lambda is a Function2 to Kotlin's function-type casts, whatever its parameters,
    // so the content takes no parameter.
    @Suppress("UNCHECKED_CAST")
    private val cardContent =
        @Composable { ZvvCardBody() } as Function2<Composer, Int, Unit>

    /**
     * Like cardContent, this lambda is created once per instance, so every invoke reuses the same
     * object instead of building a new one.
     */
    @Suppress("UNCHECKED_CAST")
    private val tagesbilletContent =
        @Composable { ZvvTagesbilletBody() } as Function2<Composer, Int, Unit>

    /**
     * p1 must be a ColumnScope, p2 a Composer and p3 a Number. Any other type, including null,
     * makes the cast throw before anything is composed.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kind 0 selects the card body; every other value, negative ones included, selects the
        // Tagesbillet body.
        when (kind) {
            0 -> zvvCardContent(
                p1 as ColumnScope,
                p2 as Composer,
                (p3 as Number).toInt()
            )
            else -> zvvTagesbillet(
                p1 as ColumnScope,
                p2 as Composer,
                (p3 as Number).toInt()
            )
        }
        // Unit is returned as Any? to satisfy the untyped function type.
        return Unit
    }

    /**
     * scope is taken for the call shape only; the body composes its own Column and does not read
     * it.
     */
    fun zvvCardContent(
        scope: ColumnScope,
        composerIn: Composer,
        paramInt: Int
    ) {
        cardContent(composerIn, paramInt)
    }

    @Composable
    private fun ZvvCardBody() {
        // Column node
        Column(
            Modifier.padding(Dimensions.cardPadding),
            verticalArrangement = LayoutArrangements.sectionArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            // The same object feeds the info launcher and the button content.
            val activityContext = LocalContext.current

            // The heading semantics mark the title for accessibility services.
            Text(
                IntentHelper.stringResource(2131953323),
                Modifier.semantics { heading() },
                style = MaterialTheme.typography.labelMedium
            )
            Text(IntentHelper.stringResource(2131953325), style = MaterialTheme.typography.bodyMedium)

            // Remembered action, recreated when the callback changes
            // Every action in both bodies wraps this same callback. Only the int given to
            // ActionWrapper differs: 16 and 17 here, 18 in zvvTagesbillet.
            val cardCallback = this@ZvvCardContentLambda.callback
            // Keyed on the callback, the ActionWrapper survives recompositions and is rebuilt only
            // when a different callback object arrives, so LoginPrompt receives a stable onClick.
            val loginCallback = remember(cardCallback) { ActionWrapper(16, cardCallback) }
            LoginPrompt(onClick = loginCallback)

            Text(IntentHelper.stringResource(2131953326), style = MaterialTheme.typography.bodyMedium)

            val infoCallback = remember(cardCallback) { ActionWrapper(17, cardCallback) }
            // BackHandler is enabled by default, so while this body is composed a system back
            // press runs the wrapped callback instead of the default back navigation.
            BackHandler(onBack = infoCallback)

            // This block is keyed on the Context, not on the callback.
            val launchInfo = remember(activityContext) { HalftaxPlusInfoLauncher(activityContext, 6) }

            // The full-width text button uses the launcher directly as its onClick. Its label
            // comes from HalfTaxPlusContent, built with the same context and invoked on the
            // button's RowScope.
            TextButton(onClick = launchInfo, modifier = Modifier.fillMaxWidth(1.0f)) {
                HalfTaxPlusContent(activityContext, 1)(this)
            }
        }
    }

    fun zvvTagesbillet(
        scope: ColumnScope,
        composerIn: Composer,
        paramInt: Int
    ) {
        tagesbilletContent(composerIn, paramInt)
    }

    /**
     * Emits two sibling columns, the tinted header and the section, directly into the caller's
     * layout; inside a Column they stack vertically.
     */
    @Composable
    private fun ZvvTagesbilletBody() {
        // The padding is read once so the header and the section use the same value.
        val cardPadding = Dimensions.cardPadding
        // Outer column node
        Column(
            Modifier.fillMaxWidth(1.0f)
                .background(OfferUtils.colorResource(2131100508), RectangleShape)
                .padding(cardPadding),
            verticalArrangement = LayoutArrangements.cardArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            // Row node
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Title column node inside the row
                Column(verticalArrangement = LayoutArrangements.cardArrangement, horizontalAlignment = Alignment.Start) {
                    Text(
                        IntentHelper.stringResource(2131952987),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.labelMedium
                    )
                    Text(
                        IntentHelper.stringResource(2131952986),
                        color = MaterialTheme.colorScheme.onPrimary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }

                // The weighted spacer takes the remaining row width, which puts the SwissPass mark
                // at the row's end.
                Spacer(Modifier.weight(1.0f))

                // "Swiss" followed by "Pass" in the pushed span style
                val logoText = buildAnnotatedString {
                    append("Swiss")
                    // withStyle pops the span after its block, so only "Pass" is bold.
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("Pass") }
                }
                Text(
                    logoText,
                    Modifier.semantics { heading() },
                    color = MaterialTheme.colorScheme.onPrimary,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // Section column node
        // The section gets its own cardPadding through sectionModifier, which is built on the
        // plain modifier rather than on backgroundModifier.
        Column(
            Modifier.padding(cardPadding),
            verticalArrangement = LayoutArrangements.sectionArrangement,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading semantics mark the section title for accessibility services.
            Text(
                IntentHelper.stringResource(2131953322),
                Modifier.semantics { heading() },
                style = MaterialTheme.typography.labelMedium
            )
            Text(IntentHelper.stringResource(2131953324), style = MaterialTheme.typography.bodyMedium)

            // A new ActionWrapper(18, ...) is remembered per callback, the same rule as the
            // actions in zvvCardContent.
            val cardCallback = this@ZvvCardContentLambda.callback
            val buttonAction = remember(cardCallback) { ActionWrapper(18, cardCallback) }
            Button(onClick = buttonAction, modifier = Modifier.fillMaxWidth()) {
                Text(IntentHelper.stringResource(R.string.login_title))
            }
        }
    }
}
