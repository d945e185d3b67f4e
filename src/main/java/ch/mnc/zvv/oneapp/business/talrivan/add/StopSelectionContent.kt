/*
 * Builds the body of a card holding three read-only text fields, one for each stop state. It is
 * exposed as a Function3 over ColumnScope, Composer and the changed flags so it can be passed
 * where such a lambda is taken. invoke turns Content into a composable lambda and calls it with
 * the caller's composer, so Content runs inside the caller's composition. Each field shows the
 * chosen stop's name, or an empty string when none is set. It takes its label from
 * RouteFormContent, and its focus handler and trailing icon share that field's index.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.models.Stop
import theme.Spacing

/**
 * Card content with one text field for each of the three stops.
 */
internal class StopSelectionContent(
    private val focusRequester: FocusRequester,
    private val firstStopLauncher: ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
    private val firstStop: MutableState<Stop?>,
    private val secondStopLauncher: ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
    private val secondStop: MutableState<Stop?>,
    private val thirdStopLauncher: ManagedActivityResultLauncher<Pair<StopRequestType, Int?>, *>,
    private val thirdStop: MutableState<Stop?>,
    private val stopSelectListener: AddRouteViewModel
) : Function3<ColumnScope, Composer, Int, Unit> {

    /** Runs the content for this scope in the caller's composition. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(cardScope: ColumnScope, composer: Composer, changed: Int) {
        (@Composable { Content(cardScope) } as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }

    @Composable
    fun Content(cardScope: ColumnScope) {
        // Spacing.cardContent sets the vertical arrangement of, and gap between, the three fields.
        Column(verticalArrangement = Spacing.cardContent) {
            // onValueChange drops all typed input, so the text only changes when firstStop
            // changes. The focus handler is remembered with the launcher as key, so a new launcher
            // instance builds a new handler. Index 0 ties both the focus handler and the trailing
            // icon to the first stop.
            TextField(
                value = (firstStop.value?.name) ?: "",
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(1f).focusRequester(focusRequester).onFocusChanged(
                    remember(firstStopLauncher) { StopResultFocusHandler(firstStopLauncher, 0) }
                ),
                label = { RouteFormContent.headerContent.Content() },
                trailingIcon = { AddRouteContent(firstStop, stopSelectListener, 0)() },
                shape = ShapeDefaults.Small,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    focusedIndicatorColor = MaterialTheme.colorScheme.primary
                )
            )

            // Set up like the first field, but with index 1, the second stop's launcher and state,
            // and the bodyContent label.
            TextField(
                value = (secondStop.value?.name) ?: "",
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(1f).focusRequester(focusRequester).onFocusChanged(
                    remember(secondStopLauncher) { StopResultFocusHandler(secondStopLauncher, 1) }
                ),
                label = { RouteFormContent.bodyContent.Content() },
                trailingIcon = { AddRouteContent(secondStop, stopSelectListener, 1)() },
                shape = ShapeDefaults.Small,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    focusedIndicatorColor = MaterialTheme.colorScheme.primary
                )
            )

            // Index 2 and the footerContent label mark the third stop. Its focus handler is
            // likewise rebuilt only when thirdStopLauncher changes.
            TextField(
                value = (thirdStop.value?.name) ?: "",
                onValueChange = { },
                modifier = Modifier.fillMaxWidth(1f).focusRequester(focusRequester).onFocusChanged(
                    remember(thirdStopLauncher) { StopResultFocusHandler(thirdStopLauncher, 2) }
                ),
                label = { RouteFormContent.footerContent.Content() },
                trailingIcon = { AddRouteContent(thirdStop, stopSelectListener, 2)() },
                shape = ShapeDefaults.Small,
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = MaterialTheme.colorScheme.surface,
                    focusedIndicatorColor = MaterialTheme.colorScheme.primary
                )
            )
        }
    }
}
