/*
 * Composes the screen for a CicoViewModel. It collects the view model's event flow, registers two
 * activity-result launchers and routes one-off events to an ActivityEventHandler. While the flow
 * holds a phone number, it renders AuthenticationRequestDialog with a set of action callbacks.
 * Most callbacks are wrapped in remember, keyed on the values they capture, so they are rebuilt
 * only when those values change.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.work.impl.utils.r_2
import app.callbacks.SwitchLambda2 as LauncherAction
import app.callbacks.SwitchLambda
import ch.mnc.zvv.oneapp.business.abos.ActivityEventHandler
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.ContextAction
import app.compose.util.EventHandler
import app.extras.IntentContract
import kotlin.jvm.internal.Ref
import app.context.findAppCompatActivity
import ch.mnc.zvv.oneapp.business.cico.CicoScreen as AuthenticationRequestDialog

@Composable
fun CicoScreen(
    viewModel: CicoViewModel,
) {
    val context = LocalContext.current
    // Starts as null, so the dialog stays hidden until the flow emits a value.
    val authenticationRequestPhoneNumber by viewModel.eventFlow.collectAsState(null)
    val coroutineScope = rememberCoroutineScope()
    val activity = context.findAppCompatActivity()
    // Shared with the result callback and the dialog action, which both need the first launcher
    val launcherRef = Ref.ObjectRef<Any?>()
    // The element is reassigned on every recomposition, so launcherRef holds the launcher from the
    // latest composition.
    launcherRef.element = rememberLauncherForActivityResult(
        IntentContract(9),
        { SwitchLambda(context, launcherRef, viewModel, 2)(it) }
    )
    val resultLauncher = rememberLauncherForActivityResult(
        IntentContract(9),
        remember(viewModel) { CicoResultCallback(viewModel, 1) }
    )

    EventHandler(onEvent = remember(activity, coroutineScope, viewModel, context) {
        ActivityEventHandler(activity, viewModel, context, coroutineScope)
    })

    if (authenticationRequestPhoneNumber != null) {
        AuthenticationRequestDialog(
            viewModel,
            remember(viewModel, activity) { TravellerDialogAction(viewModel, activity) },
            LauncherAction(context, viewModel, launcherRef, 7)::invoke,
            remember(coroutineScope, viewModel, resultLauncher, context) {
                r_2(coroutineScope, viewModel, resultLauncher, context, 2)
            }::invoke,
            remember(activity) { CicoLocationSettingsAction(activity, 3) }::invoke,
            remember(activity, viewModel) { TravellerDialogAction(activity, viewModel) },
            remember(context) { ContextAction(context, 5) }
        )
    }
}
