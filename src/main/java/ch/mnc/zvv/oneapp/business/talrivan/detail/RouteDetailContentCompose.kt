/*
 * Draws one of two contents for a route detail screen, chosen by the mode that the constructor in
 * use sets. The menu mode shows three tappable text rows with spacers between them, each running
 * its own callback; the third row's label follows selected. The accessibility mode passes a legend
 * flow and an AccessibilityViewModel to AccessibilityContent, wrapped either in an elevated card
 * or in a padded column. Invoking the object with a Composer runs Content.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import kotlinx.coroutines.flow.Flow
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import theme.Arrangements
import theme.Spacing
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContent
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel

// Mode 0 draws the route action menu, mode 1 the accessibility list.
class RouteDetailContent private constructor(
    private val mode: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val selected: Boolean) : (Composer, Int) -> Unit {

    /**
     * Menu mode: the three callbacks go to the edit, help and third rows in that order, and
     * selected picks which of two string resources the third row shows.
     */
    constructor(primary: () -> Unit,
                secondary: () -> Unit,
                tertiary: () -> Unit,
                selected: Boolean) : this(0, primary, secondary, tertiary, selected)

    /**
     * Accessibility mode: events is stored in the slot that Content reads as the legends flow,
     * viewModel is passed to AccessibilityContent, and selected picks between the card and column
     * layouts.
     */
    constructor(selected : Boolean,
                legend: MutableState<*>,
                events : Flow<*>,
                viewModel: AccessibilityViewModel) : this(1, legend, events, viewModel, selected)

    /**
     * Built once per instance; the cast lets invoke call the composable lambda with the caller's
     * Composer.
     */
    @Suppress("UNCHECKED_CAST")
    private val content = @Composable { Content() } as Function2<Composer, Int, Unit>

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    /**
     * The casts are unchecked. Each constructor fixes the type held in each slot, and the content
     * trusts mode to pick the matching reads.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content() {
        // Any mode other than 0 takes the accessibility branch, and only the second constructor
        // fills the slots for it.
        when (mode) {
            0 -> Column(
                Modifier.fillMaxWidth().wrapContentHeight().background(MaterialTheme.colorScheme.surface),
                verticalArrangement = Arrangements.column
            ) {
                MenuRow(stringResource(R.string.feed_routes_edit), primary as () -> Unit)
                // Every gap between the rows uses the same height, Spacing.gap.
                Spacer(Modifier.height(Spacing.gap))
                MenuRow(stringResource(R.string.menu_favourites_help_title), secondary as () -> Unit)
                Spacer(Modifier.height(Spacing.gap))
                MenuRow(
                    stringResource(if (selected) R.string.feed_notificationstoprof else R.string.feed_notificationstoblocked),
                    tertiary as () -> Unit
                )
            }
            else -> {
                val viewModel = tertiary as AccessibilityViewModel
                val legends = secondary as Flow<List<AccessibilityLegend>>
                // When selected is true, the content sits in a card with gap spacing. When it
                // is false, a padded column holds the accessibility list.
                if (selected) {
                    Card(elevation = CardDefaults.cardElevation(defaultElevation = Spacing.gap)) {
                        // The false argument is the same in both layouts, so the two differ only
                        // in their wrapper.
                        AccessibilityContent(legends, false, viewModel)
                    }
                } else {
                    Column(Modifier.padding(Spacing.padding)) {
                        AccessibilityContent(legends, false, viewModel)
                    }
                }
            }
        }
    }

    @Composable
    private fun MenuRow(text: String, onClick: () -> Unit) {
        // Padding is applied before clickable, so the touch area is the full-width text inside the
        // padding. Role.Button makes accessibility services announce each row as a button.
        Text(
            text,
            Modifier.padding(Spacing.padding).fillMaxWidth().clickable(role = Role.Button, onClick = onClick),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
