/*
 * Three composables turn view-model flows into Compose state and pass that state to the
 * commuter-route add screen's content and the home main screen's content. Each flow is collected
 * with an initial value, so the first frame renders before anything is emitted. Loading starts
 * true, saving and error start false, lists start empty and form fields start null. The save
 * button works out whether it is enabled from the collected form fields and builds its click
 * action from the same state holders.
 */
package app.compose.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import cards.AppCard
import ch.mnc.zvv.oneapp.business.home.views.main.MainContent
import ch.mnc.zvv.oneapp.business.home.views.main.MainViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteContent
import ch.mnc.zvv.oneapp.business.talrivan.add.AddCommuterRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.SaveButtonLabel
import ch.mnc.zvv.oneapp.business.talrivan.add.SaveCommuterRouteAction
import ch.mnc.zvv.oneapp.compose.components.FilledButton as PrimaryButton
import theme.Spacing
import utils.ContextUtils.findActivity

// Screens moved out of ComposeScreens.kt: no caller yet, and they need the commuter-route add
// screen's and the home main screen's classes under these names (talrivan, home).

@Composable
fun AddCommuterRouteScreen(viewModel: AddCommuterRouteViewModel) {
    // Because it starts at true, the content shows as loading until the view model first emits.
    val isLoading = viewModel.isLoading.collectAsState(initial = true)
    ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
        AddCommuterRouteContent(viewModel, isLoading)
    }
}

/**
 * The button is enabled only when the form is complete and no save is running. For example,
 * origin, destination, one checked day and both outward times set, with outward-only true, enable
 * it even with no return times.
 */
@Composable
fun SaveCommuterRouteButton(viewModel: AddCommuterRouteViewModel) {
    val activity = findActivity(LocalContext.current)
    val origin = viewModel.origin.collectAsState(initial = null)
    val destination = viewModel.destination.collectAsState(initial = null)
    val via = viewModel.via.collectAsState(initial = null)
    val checkedDays = viewModel.checkedDays.collectAsState(initial = emptyList())
    val outwardJourneyOnly = viewModel.outwardJourneyOnly.collectAsState(initial = false)
    val outwardStart = viewModel.outwardStart.collectAsState(initial = null)
    val outwardEnd = viewModel.outwardEnd.collectAsState(initial = null)
    val returnStart = viewModel.returnStart.collectAsState(initial = null)
    val returnEnd = viewModel.returnEnd.collectAsState(initial = null)
    val isSaving = viewModel.isSaving.collectAsState(initial = false)
    val confirmationText = stringResource(2131953481)
    val errorText = stringResource(2131953482)
    val modifier = Modifier.padding(start = Spacing.large, end = Spacing.large, bottom = Spacing.large)
    // A return trip is only required when the route is not outward only.
    val isEnabled = origin.value != null && destination.value != null && checkedDays.value.isNotEmpty() &&
        outwardStart.value != null && outwardEnd.value != null &&
        (outwardJourneyOnly.value || returnStart.value != null && returnEnd.value != null) &&
        !isSaving.value
    // The State holders are the keys, not their values, so a new field value alone does not
    // rebuild the action.
    val onClick = remember(origin, destination, via, activity, errorText, confirmationText, viewModel) {
        SaveCommuterRouteAction(origin, destination, via, activity, errorText, confirmationText, viewModel)
    }
    PrimaryButton(onClick, modifier, isEnabled) {
        SaveButtonLabel()
    }
}

@Composable
fun MainScreen(viewModel: MainViewModel) {
    val context = LocalContext.current
    // The list is empty until the first emission, so the content never receives a null list.
    val items = viewModel.items.collectAsState(initial = emptyList())
    val isRefreshing = viewModel.isRefreshing.collectAsState(initial = false)
    val isLoading = viewModel.isLoading.collectAsState(initial = true)
    val hasError = viewModel.hasError.collectAsState(initial = false)
    // IntrinsicSize.Max makes the box as tall as its tallest child's maximum intrinsic height.
    Box(modifier = Modifier.height(IntrinsicSize.Max)) {
        AppCard(elevation = Spacing.extraSmall) {
            MainContent(isRefreshing, hasError, context, viewModel, items, isLoading)
        }
        // This child is declared after the card, so while loading is true it is drawn on top of
        // the card.
        if (isLoading.value) {
            G6.m_2.l(0L, 0L)
        }
    }
}
