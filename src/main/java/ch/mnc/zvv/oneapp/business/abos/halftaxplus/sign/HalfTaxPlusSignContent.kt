/*
 * Draws several unrelated screen pieces from one two-argument composable function object, with the
 * branch picked by the integer kind that each constructor stores. Kind 0 shows the sign card. Kind
 * 1 places map markers and a camera effect. Kind 2 lays out a sheet scaffold over the map. Every
 * other kind builds the traveller column with cards, a loading indicator, a button and a confirm
 * dialog. The six fields are shared by all branches, and each branch casts owner, subject and
 * extra back to the types its constructor stored, so a kind only works with the constructor whose
 * argument layout its branch expects.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import android.content.Context

import androidx.compose.foundation.layout.C_2
import androidx.compose.material3.F0_2
import androidx.compose.material3.c1_2
import androidx.compose.material3.e1_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.internal.j_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.compose.runtime.s0_2
import androidx.compose.runtime.w1_2
import androidx.compose.runtime.x1_2
import androidx.compose.ui.layout.M_2
import androidx.compose.ui.layout.s_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.q_2
import androidx.compose.ui.p_2
import androidx.lifecycle.r0_2

import ch.mnc.zvv.oneapp.business.abos.AbosCardContent
import ch.mnc.zvv.oneapp.business.bonus.BonusCardContent
import ch.mnc.zvv.oneapp.business.cico.ComposeStateSetter
import ch.mnc.zvv.oneapp.business.map.MapViewModel
import ch.mnc.zvv.oneapp.business.map.ZoneCameraCoroutine
import ch.mnc.zvv.oneapp.business.profile.ProfileComposables
import ch.mnc.zvv.oneapp.business.profile.ProfileLaunchAction
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.models.Stop

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Marker_qld6geY
import com.google.maps.android.compose.rememberMarkerState

import common.ContextUtils
import components.Cards
import dialogs.Dialogs
import kotlinx.coroutines.CoroutineScope
import loading.LoadingIndicators
import resources.ComposeStrings
import theme.Dimens
import theme.LayoutDefaults
import unnamed.ComposeOutlines

/**
 * Composable content lambdas of several screens; [kind] selects which one runs.
 */
class ComposeContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * Fixed to 0 by the first constructor and to 2 by the third; the second constructor takes it
     * as a parameter, and any value other than 0, 1 or 2 runs the else branch.
     */
    val kind: Int
    /**
     * Holds a Context for kinds 0 and 1, the F0_2 scaffold state for kind 2, and the value the
     * else branch casts to androidx.appcompat.app.o_2.
     */
    val owner: Any?
    val subject: Any?
    val primaryState: h0_2
    val secondaryState: h0_2
    val extra: Any?

    constructor(context: Context, text: String, primaryState: h0_2, secondaryState: h0_2, action: () -> Unit) {
        kind = 0
        owner = context
        subject = text
        this.primaryState = primaryState
        this.secondaryState = secondaryState
        extra = action
    }

    /**
     * Serves kind 1, where subject must be a MapViewModel and extraState holds the selected Stop,
     * and the else branch, where subject must be a TravellerViewModel, context must also be an
     * androidx.appcompat.app.o_2, and primaryState holds the item list.
     */
    constructor(primaryState: h0_2, context: Context, viewModel: r0_2, secondaryState: h0_2, extraState: h0_2, kind: Int) {
        this.kind = kind
        this.primaryState = primaryState
        owner = context
        subject = viewModel
        this.secondaryState = secondaryState
        extra = extraState
    }

    /**
     * The scaffold state is stored in owner and later handed to y_2.a, and the action runs from
     * the kind 10 content.
     */
    constructor(primaryState: h0_2, scaffoldState: F0_2, secondaryState: h0_2, mapViewModel: MapViewModel, action: () -> Unit) {
        kind = 2
        this.primaryState = primaryState
        owner = scaffoldState
        this.secondaryState = secondaryState
        subject = mapViewModel
        extra = action
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, changedFlags: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerObject as androidx.compose.runtime.n_2
                // The skip path needs the low two bits of the flags to equal 2 and D() to return
                // true; for example, flags 6 give 6 and 3 = 2, so only D() decides, while flags 1
                // always emit the card.
                if (((changedFlags as Number).toInt() and 3) == 2 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    val padding = LayoutDefaults.cardPadding
                    val secondState = secondaryState
                    val action = extra as () -> Unit
                    val context = owner as Context
                    val text = subject as String
                    val firstState = primaryState
                    // The card's inner content is SignCardContent, built from all five stored
                    // values and wrapped under key -720312919.
                    Cards.card(null, 0L, padding, 0.0f, 0.0f, 0.0f, null,
                            j_2.b(composer, -720312919, SignCardContent(context, text, firstState, secondState, action)),
                            composer, 12583296, 123)
                }
                return Unit
            }
            1 -> {
                val composer = composerObject as androidx.compose.runtime.n_2
                val changed = (changedFlags as Number).toInt() and 3
                if (changed == 2) {
                    val skippingComposer = composer as r_2
                    if (skippingComposer.D()) {
                        skippingComposer.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as r_2
                // This X call is closed by the s(false) after the remembered camera effect is
                // read, so the checks and the stored effect sit in one bracketed section.
                composerImpl.X(-188226839)
                val primaryChanged = composerImpl.f(primaryState)
                val context = owner as Context
                // The effect is rebuilt when any of the four input checks returns true or when L()
                // yields the empty marker m_2.a; otherwise the value stored by j0 on an earlier
                // pass is reused.
                val inputsChanged = primaryChanged or composerImpl.h(context) or composerImpl.h(subject as MapViewModel)
                val stopsState: w1_2 = secondaryState
                val invalid = inputsChanged or composerImpl.f(stopsState)
                var effect = composerImpl.L()
                if (invalid || effect == m_2.a) {
                    val cameraEffect = ZoneCameraCoroutine(primaryState, secondaryState, owner as Context, subject as MapViewModel, null)
                    composerImpl.j0(cameraEffect)
                    effect = cameraEffect
                }
                val mapEffect = effect as suspend CoroutineScope.(GoogleMap) -> Unit
                composerImpl.s(false)
                // Keyed on Unit, so the key alone never changes between passes.
                MapEffect(Unit, mapEffect, composerImpl, 6)
                // A null list draws no stop markers, but the map effect above has already been
                // emitted.
                val stops = stopsState.value as List<Stop>?
                composerImpl.X(-188196779)
                if (stops != null) {
                    composerImpl.X(-188195987)
                    // Each stop gets one marker at its own latitude and longitude, with the icon
                    // built from its markerUnselected value and name.
                    for (stop in stops) {
                        val latitude = stop.latitude
                        val longitude = stop.longitude
                        Marker_qld6geY(null,
                                rememberMarkerState(null, LatLng(latitude, longitude), composerImpl, 0, 1), 0.0f,
                                0L, false, false, ContextUtils.markerIcon(context, stop.markerUnselected, stop.name), 0L,
                                0.0f, null, null, null, false, 0.0f, null, null, null, null, composerImpl,
                                MarkerState.`$stable` shl 3, 0, 262077)
                    }
                    composerImpl.s(false)
                }
                composerImpl.s(false)
                val selectedStop = (extra as h0_2).value as Stop?
                if (selectedStop != null) {
                    val latitude = selectedStop.latitude
                    val longitude = selectedStop.longitude
                    val selectedPosition = LatLng(latitude, longitude)
                    val selectedMarkerState = rememberMarkerState(null, selectedPosition, composerImpl, 0, 1)
                    // rememberMarkerState takes the position only as a starting value, so the
                    // marker is moved here when a different stop is selected later.
                    if (selectedMarkerState.position != selectedPosition) {
                        selectedMarkerState.position = selectedPosition
                    }
                    // The selected stop is drawn after the list markers, using its markerSelected
                    // icon.
                    Marker_qld6geY(null,
                            selectedMarkerState, 0.0f, 0L,
                            false, false, ContextUtils.markerIcon(context, selectedStop.markerSelected, selectedStop.name), 0L, 0.0f,
                            null, null, null, false, 0.0f, null, null, null, null, composerImpl, MarkerState.`$stable` shl 3, 0,
                            262077)
                }
                return Unit
            }
            2 -> {
                val composer = composerObject as androidx.compose.runtime.n_2
                if (((changedFlags as Number).toInt() and 3) == 2 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    val sheetState: w1_2 = primaryState
                    // With no value in the sheet state the peek height is 0, so the sheet stays
                    // collapsed out of view; any non-null value gives 160.
                    val peekHeight = if (sheetState.value == null) 0f else 160f
                    val localColorScheme: x1_2 = e1_2.a
                    val composerImpl = composer as r_2
                    // All four colours read the same field p of the current colour scheme, so the
                    // sheet and the body share one colour for both container and content.
                    val sheetContentColor = (composerImpl.k(localColorScheme) as c1_2).p
                    val sheetContainerColor = (composerImpl.k(localColorScheme) as c1_2).p
                    val contentColor = (composerImpl.k(localColorScheme) as c1_2).p
                    val containerColor = (composerImpl.k(localColorScheme) as c1_2).p
                    val secondState = secondaryState
                    // Kind 9 content fills the sheet from both states, and kind 10 content fills
                    // the body with the map view model and the action.
                    val sheetContent = j_2.b(composer, -309227548, AbosCardContent(9, sheetState, secondState))
                    val mapViewModel = subject as MapViewModel
                    val action = extra as () -> Unit
                    val content = j_2.b(composer, -1105732402, AbosCardContent(10, mapViewModel, action))
                    androidx.compose.material3.y_2.a(sheetContent, null, owner as F0_2, peekHeight, 0.0f, null, sheetContainerColor,
                            sheetContentColor, 0.0f, 0.0f, null, false, null, null, containerColor, contentColor, content,
                            composer, 6, 1572870, 15154)
                }
                return Unit
            }
            else -> {
                val composer = composerObject as androidx.compose.runtime.n_2
                if (((changedFlags as Number).toInt() and 3) == 2 && (composer as r_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as r_2
                    composerImpl.X(-483455358)
                    val modifier = p_2.a
                    // Children are stacked in a column that is built by hand through the node
                    // calls below.
                    val measurePolicy: M_2 = C_2.a(androidx.compose.foundation.layout.i.c, androidx.compose.ui.b_2.m, composerImpl)
                    composerImpl.X(-1323940314)
                    val keyHash = composerImpl.P
                    val localMap: s0_2 = composerImpl.n()
                    val nodeConstructor: q_2 = l_2.b
                    val skippableUpdate = s_2.l(modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeConstructor)
                    } else {
                        composerImpl.m0()
                    }
                    androidx.compose.runtime.s_2.T(composerImpl, measurePolicy, l_2.f)
                    androidx.compose.runtime.s_2.T(composerImpl, localMap, l_2.e)
                    val setKeyHash: k_2 = l_2.i
                    // The key hash is written when a node is being inserted or when the stored
                    // value no longer matches the current hash.
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        ComposeOutlines.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    ComposeOutlines.materialize(0, skippableUpdate, R0_2(composerImpl), composerImpl, 2058660585)
                    val viewModel = subject as TravellerViewModel
                    val dialogVisible = secondaryState
                    Cards.card(null, 0L, null, 0.0f, 0.0f, 0.0f, null,
                            j_2.b(composerImpl, -562486262, AbosCardContent(12, viewModel, dialogVisible)), composerImpl,
                            12779520, 95)
                    // Exactly one of two things follows: a non-null list shows the spaced item
                    // card, and null shows the loading indicator.
                    val items = primaryState.value as List<Any?>?
                    composerImpl.X(1671902432)
                    if (items != null) {
                        val spacing = Dimens.itemSpacing
                        Cards.card(null, 0L, LayoutDefaults.contentPadding, 0.0f, 0.0f, spacing, null,
                                j_2.b(composerImpl, -941796823, AbosCardContent(items, viewModel)), composerImpl, 12779904, 91)
                    }
                    composerImpl.s(false)
                    composerImpl.X(1671901958)
                    // Shown while the list has not been loaded yet
                    if (items == null) {
                        LoadingIndicators.loadingIndicator(0.0f, composerImpl, 0, 1)
                    }
                    composerImpl.s(false)
                    val padding = LayoutDefaults.contentPadding
                    val extraState = extra as h0_2
                    // The bonus card gets the extra state and kind 1.
                    Cards.card(null, 0L, padding, 0.0f, 0.0f, 0.0f, null,
                            j_2.b(composerImpl, 1786375603, BonusCardContent(extraState, 1)), composerImpl,
                            12583296, 123)
                    // Only the button gets the screen padding; the cards above use their own
                    // padding arguments.
                    val buttonModifier = androidx.compose.foundation.layout.j_2.p(modifier, Dimens.screenPadding)
                    composerImpl.X(1672004068)
                    val activity = owner as androidx.appcompat.app.o_2
                    val invalid = composerImpl.h(activity) or composerImpl.h(viewModel)
                    var onClick = composerImpl.L()
                    val empty: a0_2 = m_2.a
                    // The click action is rebuilt when the activity or the view model changes, and
                    // the same ProfileLaunchAction also receives the extra state.
                    if (invalid || onClick == empty) {
                        onClick = ProfileLaunchAction(activity, viewModel, extraState)
                        composerImpl.j0(onClick)
                    }
                    val clickAction = onClick as () -> Unit
                    composerImpl.s(false)
                    ContextUtils.actionButton(clickAction, buttonModifier, false, null, null, ProfileComposables.buttonContent,
                            composerImpl, 196656, 28)
                    composerImpl.X(1672020701)
                    // The secondary state must hold a Boolean; the cast fails on null or on any
                    // other type.
                    if (dialogVisible.value as Boolean) {
                        // Title, message and confirm text are read from string resources by id.
                        val title = ComposeStrings.text(composerImpl, 2131953699)
                        val message = ComposeStrings.text(composerImpl, 2131952327)
                        val confirmText = ComposeStrings.text(composerImpl, 2131951921)
                        composerImpl.X(1672025738)
                        val dialogInvalid = composerImpl.h(activity) or composerImpl.h(viewModel)
                        var onConfirm = composerImpl.L()
                        // Confirm is rebuilt under the same two checks as the click action, but
                        // this ProfileLaunchAction takes the dialog state in place of the extra
                        // state.
                        if (dialogInvalid || onConfirm == empty) {
                            onConfirm = ProfileLaunchAction(dialogVisible, activity, viewModel)
                            composerImpl.j0(onConfirm)
                        }
                        val confirmAction = onConfirm as () -> Unit
                        // The dismiss action has no input checks, so it is built once and then
                        // reused for as long as it stays stored.
                        var onDismiss = ComposeOutlines.nextGroupRememberedValue(composerImpl, false, 1672023105)
                        if (onDismiss == empty) {
                            onDismiss = ComposeStateSetter(dialogVisible, 4)
                            composerImpl.j0(onDismiss)
                        }
                        val dismissAction = onDismiss as () -> Unit
                        composerImpl.s(false)
                        Dialogs.confirmDialog(title, message, confirmAction, confirmText, dismissAction, composerImpl, 196608)
                    }
                    // Closes the sections opened for the column layout, the node and the
                    // materialized content.
                    ComposeOutlines.endGroups(composerImpl, false, false, true, false)
                    composerImpl.s(false)
                }
                return Unit
            }
        }
    }
}
