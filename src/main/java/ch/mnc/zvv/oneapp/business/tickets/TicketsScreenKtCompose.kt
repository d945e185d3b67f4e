/*
 * Provides the ticket screen's entry composable, which creates the shared state and hands it to
 * TicketsScreenContent inside the app theme, plus a small title text. The JvmName puts these
 * top-level functions in a class named TicketsScreenKt.
 */
@file:JvmName("TicketsScreenKt")

package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.compose.AppTheme
import utils.findActivity

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketsScreen(viewModel: BoatTicketViewModel) {
    val ctx: Context = LocalContext.current
    val focused = LocalFocusManager.current
    // The cast requires the context to lead to an AppCompatActivity.
    val activity = ctx.findActivity() as AppCompatActivity
    // remember has no keys here. This state starts as false and becomes showSelection, the sheet
    // toggle. state2 and state3 take the view model's initial values once and keep them across
    // recompositions, even if a different view model is passed later.
    val state = remember { mutableStateOf<Any?>(false) }
    @Suppress("UNCHECKED_CAST")
    val scaffoldState = rememberModalBottomSheetState(true, SwitchLambda(18) as (androidx.compose.material3.SheetValue) -> Boolean)
    val state2 = remember { mutableStateOf<Any?>(viewModel.initialValue) }
    val state3 = remember { mutableStateOf<Any?>(viewModel.initialExtraValue) }
    AppTheme.Theme(false) {
        TicketsScreenContent(viewModel, state2, activity, focused, ctx, viewModel, state3, state, scaffoldState)(currentComposer, 0)
    }
}

@Composable
fun TicketsTitle() {
    Text(
        stringResource(R.string.title_tickets),
        Modifier.padding(horizontal = 16.dp),
        style = MaterialTheme.typography.titleMedium
    )
}
