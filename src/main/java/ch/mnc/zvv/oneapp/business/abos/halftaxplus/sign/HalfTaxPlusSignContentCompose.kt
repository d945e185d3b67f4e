/*
 * Holds the composable content of four unrelated screens in one function object, picked by kind.
 * Kind 0 is the contract card wrapping ContractCardContent. Kind 1 draws the stop markers and
 * camera effect of a map. Kind 2 is a bottom sheet scaffold whose peek height follows a state.
 * Every other kind draws a traveller profile column with cards, a loading spinner, a button and a
 * confirm dialog. Each constructor stores its arguments in the same six untyped fields, and
 * Content casts them back by kind, so the kind must match the constructor that filled them.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel

import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.business.bonus.BonusCardContent
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.ZoneCameraCoroutine
import ch.mnc.zvv.oneapp.business.profile.ProfileComposables
import ch.mnc.zvv.oneapp.business.profile.ProfileLaunchAction
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberMarkerState

import markers.markerIcon
import theme.Dimens
import theme.Dimensions

/**
 * Composable content lambdas of several screens; [kind] selects which one runs.
 */
class ComposeContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Picks the branch of Content; 0 and 2 are set by their own constructors, and every other
     * value comes from the second constructor.
     */
    val kind: Int
    /**
     * A Context for kinds 0 and 1, the BottomSheetScaffoldState for kind 2, and an
     * AppCompatActivity for the profile kinds.
     */
    val owner: Any?
    val subject: Any?
    val primaryState: MutableState<Any?>
    /**
     * Kind 0: the processing flag of the sign button. Kind 1: the list of stops to mark. Kind 2:
     * passed on to the sheet content. Other kinds: whether the dialog is shown.
     */
    val secondaryState: MutableState<Any?>
    /**
     * An action for kinds 0 and 2; for kind 1, a state holding the selected stop; for the profile
     * kinds, a Boolean state shared by the bonus card and the launch action.
     */
    val extra: Any?

    constructor(context: Context, text: String, primaryState: MutableState<Any?>, secondaryState: MutableState<Any?>, action: () -> Unit) {
        kind = 0
        owner = context
        subject = text
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        extra = action
    }

    /**
     * Only kind 1 or a value of 3 or more fits the casts in invoke. For kind 1, viewModel must be
     * a MapViewModel. For other values, it must be a TravellerViewModel, and context must be an
     * androidx.appcompat.app.AppCompatActivity.
     */
    constructor(primaryState: MutableState<Any?>, context: Context, viewModel: ViewModel, secondaryState: MutableState<Any?>, extraState: MutableState<Any?>, kind: Int) {
        this.kind = kind
        this.primaryState = primaryState
        owner = context
        subject = viewModel
        this.secondaryState = secondaryState
        extra = extraState
    }

    @OptIn(ExperimentalMaterial3Api::class)
    constructor(primaryState: MutableState<Any?>, scaffoldState: BottomSheetScaffoldState, secondaryState: MutableState<Any?>, mapViewModel: MapViewModel, action: () -> Unit) {
        kind = 2
        this.primaryState = primaryState
        owner = scaffoldState
        this.secondaryState = secondaryState
        subject = mapViewModel
        extra = action
    }

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * Returns Unit after drawing; the casts throw ClassCastException for other argument types.
     */
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        content(composerObject as Composer, (changedFlags as Number).toInt())
        return Unit
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        // primaryState means, per kind: the terms checkbox state (0), a state handed to the camera
        // effect (1), the state whose nullness sets the peek height (2), or the profile list,
        // which is null while loading (others).
        when (kind) {
            0 -> {
                val padding = Dimensions.cardPadding
                val secondState = secondaryState
                val action = extra as () -> Unit
                val context = owner as Context
                val text = subject as String
                val firstState = primaryState
                Card(Modifier.padding(padding)) {
                    // The text becomes the contract card's terms link, primaryState its checkbox
                    // state and secondaryState its processing flag.
                    ContractCardContent(context, text, firstState as MutableState<Boolean>, secondState as MutableState<Boolean>, action)(this, currentComposer, 0)
                }
            }
            1 -> {
                val context = owner as Context
                val stopsState = secondaryState
                // Rebuilt when the states, context or view model change; MapEffect is keyed on
                // Unit, so recomposition alone does not restart the effect.
                val mapEffect = remember(primaryState, context, subject, stopsState) {
                    ZoneCameraCoroutine(primaryState, secondaryState, owner, subject as MapViewModel, null)
                }
                MapEffect(Unit, mapEffect)
                // A null list draws no stop markers.
                val stops = stopsState.value as List<Stop>?
                if (stops != null) {
                    for (stop in stops) {
                        // Keyed by coordinates, so each marker's remembered state follows its stop
                        // when the list is reordered.
                        key(stop.latitude, stop.longitude) {
                            Marker(
                                rememberMarkerState(position = LatLng(stop.latitude, stop.longitude)),
                                icon = markerIcon(context, stop.markerUnselected, stop.name)
                            )
                        }
                    }
                }
                // The selected stop gets its own marker with the selected icon, drawn in addition
                // to any list marker at the same place.
                val selectedStop = (extra as MutableState<Any?>).value as Stop?
                if (selectedStop != null) {
                    key(selectedStop.latitude, selectedStop.longitude) {
                        Marker(
                            rememberMarkerState(position = LatLng(selectedStop.latitude, selectedStop.longitude)),
                            icon = markerIcon(context, selectedStop.markerSelected, selectedStop.name)
                        )
                    }
                }
            }
            2 -> {
                val sheetState = primaryState
                // Example: a null sheet state gives a 0 dp peek, and any other value gives 160 dp.
                val peekHeight = if (sheetState.value == null) 0f else 160f
                // The sheet and the body share the surface container colour and the onSurface
                // content colour of the colour scheme.
                val surface = MaterialTheme.colorScheme.surface
                val onSurface = MaterialTheme.colorScheme.onSurface
                val secondState = secondaryState
                val mapViewModel = subject as MapViewModel
                val action = extra as () -> Unit
                // The sheet and the body are separate AbosCardContent kinds; the body gets the
                // scaffold's padding as its first argument.
                BottomSheetScaffold(
                    sheetContent = { AbosCardContent(9, sheetState, secondState)(this, currentComposer, 0) },
                    scaffoldState = owner as BottomSheetScaffoldState,
                    sheetPeekHeight = peekHeight.dp,
                    sheetContainerColor = surface,
                    sheetContentColor = onSurface,
                    containerColor = surface,
                    contentColor = onSurface,
                ) { padding: PaddingValues -> AbosCardContent(10, mapViewModel, action)(padding, currentComposer, 0) }
            }
            else -> {
                Column {
                    val viewModel = subject as TravellerViewModel
                    val dialogVisible = secondaryState as MutableState<Boolean>
                    Card { AbosCardContent(12, viewModel, dialogVisible)(this, currentComposer, 0) }
                    // A null list shows the spinner in place of the list card; a loaded list, even
                    // an empty one, shows the card.
                    val items = primaryState.value as List<Any?>?
                    if (items != null) {
                        Card(Modifier.padding(Dimensions.contentPadding)) {
                            AbosCardContent(items, viewModel)(this, currentComposer, 0)
                        }
                    }
                    // Shown while the list has not been loaded yet
                    if (items == null) {
                        CircularProgressIndicator()
                    }
                    val extraState = extra as MutableState<Boolean>
                    Card(Modifier.padding(Dimensions.contentPadding)) { BonusCardContent(1, extraState as State<Any?>) }
                    // Only the profile kinds cast owner to an activity, which both launch actions
                    // take.
                    val activity = owner as androidx.appcompat.app.AppCompatActivity
                    // Remembered per activity and view model; extraState is captured but is not a
                    // key.
                    val clickAction = remember(activity, viewModel) { ProfileLaunchAction(activity, viewModel, extraState) }
                    Button(clickAction, Modifier.padding(Dimens.screenPadding)) {
                        (ProfileComposables.previewLambda as androidx.compose.runtime.internal.ComposableLambda)(this, currentComposer, 0)
                    }
                    // The dialog exists only while dialogVisible is true; its confirm action gets
                    // the same state, and dismissing goes through a ComposeStateSetter on it.
                    if (dialogVisible.value) {
                        val confirmAction = remember(activity, viewModel) { ProfileLaunchAction(dialogVisible, activity, viewModel) }
                        val dismissAction = remember { ComposeStateSetter(dialogVisible, 4) }
                        AlertDialog(
                            onDismissRequest = dismissAction,
                            confirmButton = { TextButton(confirmAction) { Text(stringResource(2131951921)) } },
                            title = { Text(stringResource(2131953699)) },
                            text = { Text(stringResource(2131952327)) }
                        )
                    }
                }
            }
        }
    }
}
