/*
 * Draws one of several half-fare plus info blocks, chosen by the integer kind given at
 * construction, when the instance is invoked inside a composable. Kinds 0 to 5 emit Material
 * Compose content: a section header followed by an info text, a BB-formatted label, groups of icon
 * buttons whose click handlers are HalftaxPlusInfoLauncher instances, or string-resource sections
 * with formatted descriptions. Every other kind emits a Glance spacer and a bold, centred Glance
 * text.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import androidx.glance.layout.Spacer as GlanceSpacer
import androidx.glance.text.Text as GlanceText
import app.compose.screens.AppUtils
import bbcode.BbText
import bbcode.parseBbTagsDefault
import drawables.DrawableButton
import helpers.Spacer
import screens.StringResourceSection
import theme.Dimens
import theme.LayoutDefaults

/**
 * Holds no state beyond the constructor values, and kind is fixed for the instance, so a caller
 * that needs a different block builds another instance.
 */
class HalfTaxPlusContent(val context: Context, val kind: Int) {
    // kind selects which card content is drawn; the last branch renders a Glance column
    @Composable
    operator fun invoke(scope: Any) {
        // Any kind outside 0 to 5, negatives included, falls through to the Glance else branch.
        when (kind) {
            0 -> {
                // The section's header (the shared one, on the primary colour) links to the
                // half-fare plus info: HalftaxPlusInfoContent kind 0 opens
                // HalftaxPlusOffersListInfoActivity.
                AppUtils.StringResourceSection(titleRes = 2131952526, subtitleRes = 2131952525,
                    trailing = { HalftaxPlusInfoContent(context, 0)() })
                // The text is emitted after the section, so it sits below the header; kind 4 uses
                // the same composable with kind 1 and passes it in as the section content instead.
                HalfTaxPlusInfoText(context, 0)()
            }
            1 -> {
                // The parsed BB markup is turned into a plain String with toString before display,
                // unlike kind 5, which hands the parsed value straight to BbText.
                Text(parseBbTagsDefault(stringResource(2131953339), context).toString(), Modifier.padding(2.dp),
                    colorResource(2131099856), style = MaterialTheme.typography.labelMedium)
            }
            2 -> {
                // remember keyed on context keeps the same launcher across recompositions and
                // builds a new one only when context changes, so the click handler stays stable.
                val defaultViewModel = remember(context) {
                    // Each button gets its own HalftaxPlusInfoLauncher index: 12, 13 and 14 here,
                    // then 15 and 16 under kind 3.
                    HalftaxPlusInfoLauncher(context, 12)
                }
                // The launcher object itself is the onClick function, so a tap invokes
                // HalftaxPlusInfoLauncher with index 12.
                DrawableButton(modifier = Modifier.clickable(role = Role.Button, onClick = defaultViewModel), iconResource = 2131231668, textResource = 2131953248)
                // Spacers go only between buttons, so the three buttons get two gaps.
                Spacer(height = Dimens.spacing)
                val defaultViewModel2 = remember(context) {
                    HalftaxPlusInfoLauncher(context, 13)
                }
                DrawableButton(modifier = Modifier.clickable(role = Role.Button, onClick = defaultViewModel2), iconResource = 2131231667, textResource = 2131953247)
                Spacer(height = Dimens.spacing)
                val defaultViewModel3 = remember(context) {
                    HalftaxPlusInfoLauncher(context, 14)
                }
                DrawableButton(modifier = Modifier.clickable(role = Role.Button, onClick = defaultViewModel3), iconResource = 2131231669, textResource = 2131953249)
            }
            3 -> {
                val defaultViewModel = remember(context) {
                    HalftaxPlusInfoLauncher(context, 15)
                }
                DrawableButton(modifier = Modifier.clickable(role = Role.Button, onClick = defaultViewModel), iconResource = 2131231668, textResource = 2131953283)
                Spacer(height = Dimens.spacing)
                val defaultViewModel2 = remember(context) {
                    HalftaxPlusInfoLauncher(context, 16)
                }
                // The text id of this button is the same resource id that kind 0 uses as its
                // section title.
                DrawableButton(modifier = Modifier.clickable(role = Role.Button, onClick = defaultViewModel2), iconResource = 2131231567, textResource = 2131952526)
            }
            4 -> {
                StringResourceSection(headerText = 2131951850, descriptionText = 2131951849,
                    content = { HalfTaxPlusInfoText(context, 1)() })
            }
            5 -> {
                // This uses the same header and description as kind 4 but passes no content, and
                // the Column below is drawn as its sibling.
                StringResourceSection(headerText = 2131951850, descriptionText = 2131951849)
                Column(modifier = Modifier.padding(Dimens.padding), verticalArrangement = LayoutDefaults.spacedArrangement) {
                    Text(stringResource(2131951842), style = MaterialTheme.typography.labelMedium)
                    // The five description ids render in the order listed here, not sorted by id,
                    // and each one is BB-parsed and shown through BbText with null and zero for
                    // the remaining arguments.
                    listOf(2131951839, 2131951840, 2131951838, 2131951837, 2131951841).forEach { descriptionId ->
                        BbText(parseBbTagsDefault(stringResource(descriptionId), context), null, null, 0L, 0)
                    }
                }
            }
            else -> {
                // The spacer only adds 16 dp of horizontal padding and has no size of its own.
                GlanceSpacer(GlanceModifier.padding(horizontal = 16.dp))
                // This string is read with context.getString rather than stringResource, because
                // Glance text takes a plain String.
                val string = context.getString(2131953738)
                GlanceText(string, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center))
            }
        }
    }
}
