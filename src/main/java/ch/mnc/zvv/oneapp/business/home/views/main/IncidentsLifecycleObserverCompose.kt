/*
 * Shows the incidents card and reloads incidents each time the screen resumes.
 * IncidentsLifecycleObserver has two roles, picked by its constructor. In mode 0 it launches
 * RefreshHomeContinuation in the view model's scope on ON_RESUME. In mode 1 it composes Incidents
 * again. Incidents registers the mode-0 observer, collects incidentsFlow, and draws a card only
 * for a Success state.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import effects.OnLifecycleEvent
import kotlinx.coroutines.launch

internal class IncidentsLifecycleObserver : Function2<Any?, Any?, Any?> {
    val mode: Int
    val viewModel: IncidentsViewModel

    // Lifecycle observer that reloads the incidents on resume
    constructor(viewModel: IncidentsViewModel) {
        mode = 0
        this.viewModel = viewModel
    }

    // Restart lambda of the incidents composable
    constructor(viewModel: IncidentsViewModel, restart: Int) {
        mode = 1
        this.viewModel = viewModel
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(owner: Any?, event: Any?): Any? {
        // In mode 1 the first argument is taken as the Composer and the event is ignored.
        if (mode != 0) {
            (@Composable { Incidents(viewModel) } as (Composer, Int) -> Unit)(owner as Composer, 1)
            return Unit
        }

        // Every event other than ON_RESUME is ignored.
        if ((event as androidx.lifecycle.Lifecycle.Event) == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
            viewModel.viewModelScope.launch {
                RefreshHomeContinuation(viewModel)(this)
            }
        }
        return Unit
    }
}

/**
 * The current incidents as one card that opens their list, reloaded on resume by an
 * [IncidentsLifecycleObserver]; nothing while there are none.
 */
@Composable
internal fun Incidents(viewModel: IncidentsViewModel) {
    OnLifecycleEvent { owner, event -> IncidentsLifecycleObserver(viewModel)(owner, event) }
    val state by viewModel.incidentsFlow.collectAsState()
    // Any state other than Success, including the initial EmptyHomeState, returns before anything
    // is drawn.
    val success = state as? Success ?: return
    val context = LocalContext.current
    // Keyed on both context and the Success value, so the open-list action is rebuilt whenever a
    // new incidents result arrives.
    val openList = remember(context, success) { SwitchedAction(2, context, success) }
    Card(Modifier.fillMaxWidth().clickable { openList() }) {
        Text(
            stringResource(R.string.incidentStatusList_title) + " (" + success.incidents.size + ")",
            Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
