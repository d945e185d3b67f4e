/*
 * Two-argument callback used as composable content for TravelTimeEditFragment, with kind selecting
 * one of two layers. A non-zero kind wraps a fresh kind-0 instance with the same fragment and
 * session and passes it to io.sentry.config.a_2.F. Kind 0 reads the departure calendar and date
 * limits from the fragment's view model and passes them, with a dismiss and a select callback, to
 * t5.a_2.h. Both callbacks are reused across runs and rebuilt only when their inputs change.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import java.util.Calendar;

import ch.mnc.zvv.oneapp.business.profile.ProfileActions;
import ch.mnc.zvv.oneapp.business.tickets.TicketsActions;
import app.databinding.N2;

public final class TravelTimeEditContent implements r5.n_2 {
    public final int kind;
    public final TravelTimeEditFragment fragment;
    public final N2 session;

    public TravelTimeEditContent(TravelTimeEditFragment fragment, N2 session, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.session = session;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is matched, so kind 1 or any other value takes the default wrapper branch.
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    androidx.compose.runtime.r_2 skippingComposer;
                    // When the low two bits of the int equal 2 (6 & 3 == 2) and D() returns true,
                    // only Q() runs and nothing is built. Values such as 3 or 1 go to the else
                    // branch.
                    if ((((Number) obj2).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.r_2) composer).D()) {
                        skippingComposer.Q();
                    } else {
                        TravelTimeEditFragment fragment = this.fragment;
                        TravelTimeEditViewModel viewModel = fragment.viewModel;
                        // The departure value, minDate and maxDate are read here and become the
                        // first three arguments of t5.a_2.h.
                        Calendar departure = (Calendar) viewModel.departureCalendar.get();
                        Calendar minDate = viewModel.minDate;
                        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                        // Each X call with its own key is paired with the s(false) after its
                        // block, and the two blocks use different keys.
                        composerImpl.X(-612816739);
                        N2 session = this.session;
                        boolean sessionChanged = composerImpl.h(session);
                        Object dismissCallback = composerImpl.L();
                        androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
                        // The ProfileActions with code 15 depends only on session. It is rebuilt
                        // when h(session) is true or when L returns m_2.a; otherwise the object
                        // from L is reused.
                        if (sessionChanged || dismissCallback == empty) {
                            dismissCallback = new ProfileActions(session, 15);
                            composerImpl.j0(dismissCallback);
                        }
                        r5.a_2 onDismiss = (r5.a_2) dismissCallback;
                        composerImpl.s(false);
                        composerImpl.X(-612814101);
                        // Bitwise | rather than || evaluates h for both fragment and session on
                        // every run, so neither check is skipped.
                        boolean inputsChanged = composerImpl.h(fragment) | composerImpl.h(session);
                        Object selectCallback = composerImpl.L();
                        if (inputsChanged || selectCallback == empty) {
                            // TicketsActions with code 3 captures both fragment and session, which
                            // is why both inputs are checked.
                            selectCallback = new TicketsActions(3, fragment, session);
                            composerImpl.j0(selectCallback);
                        }
                        r5.k_2 onDateTimeSelected = (r5.k_2) selectCallback;
                        composerImpl.s(false);
                        t5.a_2.h(departure, minDate, viewModel.maxDate, onDismiss, onDateTimeSelected, composerImpl, 0);
                    }
                    // The result is e5.y_2.a whether content was built or not.
                    return e5.y_2.a;
                }
            default:
                {
                    androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                    androidx.compose.runtime.r_2 skippingComposer;
                    if ((((Number) obj2).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.r_2) composer).D()) {
                        skippingComposer.Q();
                    } else {
                        // A new kind-0 instance is wrapped through j_2.b with key 32879112 and
                        // handed to F together with false and 48, so the kind-0 branch is the
                        // content given to F.
                        io.sentry.config.a_2.F(false,
                                androidx.compose.runtime.internal.j_2.b(composer, 32879112,
                                        new TravelTimeEditContent(this.fragment, this.session, 0)),
                                composer, 48);
                    }
                    return e5.y_2.a;
                }
        }
    }
}
