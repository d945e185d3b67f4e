/*
 * Builds composable content for adding a Swiss Pass manually, selected by index. Any index other
 * than 0 reads the intent extra "is_main_user", which defaults to true, and only when it is false
 * passes a new index-0 instance, wrapped by j_2.b, to a_2.F. Index 0 calls
 * FingerprintAuthListener.ToggleRow with a checked value taken from a state seeded with the
 * activity's isPrimary and a CallbackDispatcher built from that state and the activity.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.compose.runtime.a0_2;
import androidx.compose.runtime.h0_2;
import app.callbacks.CallbackDispatcher;
import core.Unit;
import functions.Callback;
import functions.Function2;
import theme.Dimens;
import widgets.FingerprintAuthListener;

public final class SwissPassComposableLambda implements Function2 {
    public final int index;
    public final AddSwissPassManuallyActivity activity;

    public SwissPassComposableLambda(AddSwissPassManuallyActivity addSwissPassManuallyActivity, int i) {
        this.index = i;
        this.activity = addSwissPassManuallyActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) obj;
                // Worked example: a second argument of 6 gives 6 & 3 = 2, so when D() is also true
                // Q() runs and nothing else is done; 3 gives 3, so the body always runs.
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
                    if (composerImpl.D()) {
                        composerImpl.Q();
                        return Unit.INSTANCE;
                    }
                }
                androidx.compose.runtime.r_2 composerImpl2 = (androidx.compose.runtime.r_2) composer;
                // Each X(...) call is closed by the s(false) after its block; keep these pairs
                // balanced when editing.
                composerImpl2.X(1584866105);
                Object remembered = composerImpl2.L();
                a0_2 empty = androidx.compose.runtime.m_2.a;
                AddSwissPassManuallyActivity addSwissPassManuallyActivity = this.activity;
                // A new state is built from isPrimary only when L() yields the m_2.a value, and
                // that new state is then given to j0.
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.s_2.L(addSwissPassManuallyActivity.getUiState().isPrimary, a0_2.e);
                    composerImpl2.j0(remembered);
                }
                h0_2 primaryState = (h0_2) remembered;
                composerImpl2.s(false);
                // Only the second spacing value is set, to Dimens.contentSpacing; the others are
                // zero.
                androidx.compose.ui.s_2 modifier = androidx.compose.foundation.layout.j_2.t(androidx.compose.ui.p_2.a, 0.0f, Dimens.contentSpacing, 0.0f, 0.0f, 13);
                boolean booleanValue = ((Boolean) primaryState.getValue()).booleanValue();
                androidx.compose.runtime.internal.e_2 header = SwissPassComposables.swissPassContent;
                composerImpl2.X(1584878386);
                boolean changed = composerImpl2.h(addSwissPassManuallyActivity);
                Object remembered2 = composerImpl2.L();
                // The callback is rebuilt when h(activity) is true or when L() yields m_2.a.
                if (changed || remembered2 == empty) {
                    remembered2 = new CallbackDispatcher(24, primaryState, addSwissPassManuallyActivity);
                    composerImpl2.j0(remembered2);
                }
                Callback callback = (Callback) remembered2;
                composerImpl2.s(false);
                FingerprintAuthListener.ToggleRow(modifier, false, header, booleanValue, callback, composerImpl2, 390, 2);
                return Unit.INSTANCE;

            default:
                androidx.compose.runtime.n_2 composer2 = (androidx.compose.runtime.n_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2) {
                    androidx.compose.runtime.r_2 composerImpl3 = (androidx.compose.runtime.r_2) composer2;
                    if (composerImpl3.D()) {
                        composerImpl3.Q();
                        return Unit.INSTANCE;
                    }
                }
                if (!this.activity.getIntent().getBooleanExtra("is_main_user", true)) {
                    io.sentry.config.a_2.F(false, androidx.compose.runtime.internal.j_2.b(composer2, 756310206, new SwissPassComposableLambda(this.activity, 0)), composer2, 48);
                }
                return Unit.INSTANCE;
        }
    }
}
