/*
 * Builds the home screen: HomeScreen remembers an event handler, a URI state and an
 * activity-result launcher, reads saved trips and tickets from the view model, and hands them to
 * HomeContent, which wraps HomeCardContent in a Scaffold. The trip-click action and the launcher
 * callback hold the same launcher reference and URI state.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import android.content.Context
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.h0_2
import androidx.compose.ui.platform.d0_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.i0_2
import app.callbacks.SwitchLambda
import app.input.ContextDrawables
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationComposableLambda
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import app.compose.util.ComposeHelpers
import app.extras.IntentContract
import kotlin.jvm.internal.Ref
import app.support3.AppUtilKt
import theme.Spacing

internal fun HomeContent(
    savedTrips: List<SavedTrip>,
    tickets: List<Ticket>,
    onTripClick: SwitchedAction,
    composer: androidx.compose.runtime.n_2,
    changed: Int
) {
    val rc = composer as androidx.compose.runtime.r_2 // Manual cast

    rc.Y(1681651017)
    // Each argument adds 4 when rc.h reports it and 2 otherwise (then 32 or 16, 256 or 128); with
    // nothing reported and changed = 0 the sum is 146, masked with 0x93 still 146, xored with 146
    // gives 0, so the Scaffold is emitted only if rc.D() is false, while a reported savedTrips
    // gives 148, then 144, then 2, and is always emitted.
    if ((changed or (if (rc.h(savedTrips)) 4 else 2) or
                (if (rc.h(tickets)) 32 else 16) or (if (rc.h(onTripClick)) 256 else 128)) and
        0x93 xor 146 != 0 || !rc.D()
    ) {
        ContextDrawables.Scaffold(
            null, 0L, null, 0f, 0f,
            Spacing.cardInset, null,
            androidx.compose.runtime.internal.j_2.b(rc, 1641416897, HomeCardContent(
                onTripClick,
                savedTrips,
                tickets
            )),
            rc,
            12779520,
            95
        )
    } else {
        rc.Q()
    }
    val y = rc.w()
    if (y != null) {
        y.d = ActivationComposableLambda(
            savedTrips,
            tickets,
            onTripClick,
            changed,
            3
        )
    }
}

fun HomeScreen(
    viewModel: HomeViewModel,
    composer: androidx.compose.runtime.n_2,
    changed: Int
) {
    val rc = composer as androidx.compose.runtime.r_2 // Manual cast

    rc.Y(1820968561)
    if ((((if (rc.h(viewModel)) 4 else 2) or changed) and 3) != 2 || !rc.D()) {
        rc.X(545240189)
        val viewModelChanged = rc.h(viewModel)
        var eventHandler = rc.L()
        val empty = androidx.compose.runtime.m_2.a
        // A new HomeEventHandler replaces the remembered one only when the view model differs or
        // the slot still holds the m_2.a marker.
        if (viewModelChanged || eventHandler === empty) {
            eventHandler = HomeEventHandler(
                viewModel
            ).also { rc.j0(it) }
        }
        rc.s(false)
        ComposeHelpers.EventHandler(
            eventHandler as Function2<*, *, *>,
            rc,
            0
        )

        val context = rc.k(d0_2.b) as Context
        rc.X(545250336)
        var uriState = rc.L()
        // Unlike the handler, the URI state is created once and kept even when the view model
        // changes.
        if (uriState === empty) {
            uriState = androidx.compose.runtime.s_2.L(null, a0_2.e)
            rc.j0(uriState)
        }
        val uriSaver = uriState as h0_2<*>
        rc.s(false)

        // The reference reaches SwitchLambda before the launcher exists and is filled right after,
        // so the callback can get at the launcher.
        val launcher = Ref.ObjectRef<Any?>()
        launcher.element = AppUtilKt.rememberActivityResultLauncher(
            IntentContract(2),
            SwitchLambda(
                launcher,
                context,
                uriSaver,
                5
            ),
            rc
        )

        val savedTrips = androidx.compose.runtime.s_2.v(
            i0_2.a(viewModel.savedTripsState.value as Q_2<*>),
            emptyList<Any?>(),
            null,
            rc,
            2
        )
        val tickets = androidx.compose.runtime.s_2.v(
            i0_2.a(viewModel.ticketsState.value as Q_2<*>),
            emptyList<Any?>(),
            null,
            rc,
            2
        )

        HomeContent(
            savedTrips.value as List<SavedTrip>,
            tickets.value as List<Ticket>,
            SwitchedAction(0, launcher, uriSaver),
            rc,
            0
        )
    } else {
        rc.Q()
    }

    val y = rc.w()
    if (y != null) {
        y.d = HomeEventHandler(
            viewModel,
            changed
        )
    }
}
