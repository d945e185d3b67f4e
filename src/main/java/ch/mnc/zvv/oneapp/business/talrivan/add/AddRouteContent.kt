/*
 * Renders the add-route screen pieces chosen by mode. Modes 0 to 2 each draw one clear button
 * whose click runs the ViewModelAction of the same mode, which resets that stop to null. Any other
 * mode composes the header, the view-model content, an optional section title and the add form in
 * one column. The loading state gates both cases: a button only appears while it holds a non-null
 * value, and the column reads it as a Boolean.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ch.mnc.zvv.oneapp.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.stringResource

/**
 * Modes 0, 1 and 2 show an icon button for the origin, via and destination stop
 * while that stop is set; mode 3 lays out the whole form in a column.
 */
class AddRouteContent(
    private val loadingState: MutableState<*>,
    private val viewModel: AddRouteViewModel,
    private val mode: Int
) {
    /**
     * Builds the full-form instance; mode 3 falls into the else branch of invoke.
     */
    constructor(
        viewModel: AddRouteViewModel,
        loadingState: MutableState<*>
    ) : this(
        loadingState,
        viewModel,
        3
    )

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        /** The clear button of a stop field. */
        @Composable
        fun ContentIconButton(description: String, onClick: () -> Unit) {
            IconButton(onClick) { Icon(Icons.Filled.Close, description) }
        }

        when (mode) {
            0 -> {
                val loading = loadingState
                val localViewModel = viewModel
                // Returning here leaves invoke entirely, so no button is composed while the state
                // is null.
                if (loading.value == null) {
                    return
                }
                val desc = stringResource(
                    R.string.add_route_select_origin
                )
                // remember keyed on the view model keeps one ViewModelAction across recompositions
                // and creates a new one if the view model changes. The cast is needed because
                // ViewModelAction returns Any.
                val click =
                    remember(localViewModel) { ViewModelAction(localViewModel, 0) } as () -> Unit
                ContentIconButton(desc, click)
            }

            1 -> {
                val loading = loadingState
                val localViewModel = viewModel
                if (loading.value == null) {
                    return
                }
                // The description comes from a raw resource id with an empty format argument
                // rather than a named R.string entry.
                val label = stringResource(
                    0x7f1302ce,
                    ""
                )
                val click =
                    remember(localViewModel) { ViewModelAction(localViewModel, 1) } as () -> Unit
                ContentIconButton(label, click)
            }

            2 -> {
                val loading = loadingState
                val localViewModel = viewModel
                if (loading.value == null) {
                    return
                }
                val desc = stringResource(
                    R.string.add_route_select_destination
                )
                val click =
                    remember(localViewModel) { ViewModelAction(localViewModel, 2) } as () -> Unit
                ContentIconButton(desc, click)
            }

            else -> {
                Column {
                    val localViewModel = viewModel
                    val loading = loadingState
                    AddRouteHeader(localViewModel)
                    ViewModelContent(localViewModel)
                    // The state must hold a Boolean here. The section title is shown only when it
                    // is true, and the form follows either way.
                    if (loading.value as Boolean) {
                        SectionTitle()
                    }
                    CommuterRouteAddForm(localViewModel)
                }
            }
        }
    }
}
