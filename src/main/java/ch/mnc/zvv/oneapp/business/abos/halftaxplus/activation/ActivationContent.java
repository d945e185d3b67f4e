/*
 * Two composable functions for the activation screen: a balance-info section and an info card.
 * Each opens a group with a fixed key, then builds a changed mask from its flags and from
 * per-argument checks on the composer. Only when the mask matches and r2.D() is true does it take
 * the r2.Q() branch instead of building content. Each function ends by storing, in the d field of
 * r2.w()'s result when that is non-null, a lambda built from its own arguments.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import android.content.Context;

import androidx.compose.runtime.y0;
import androidx.compose.ui.platform.d0_2;
import androidx.room.Y;

import callbacks.DispatchLambda;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

import kotlin.jvm.functions.Function0;

import app.input.ContextDrawables;

import app.offer.OfferUtils;

public abstract class ActivationContent {

    public static final void BalanceInfoSection(final HtaPlusBalanceInfo info, final Function0 action, androidx.compose.runtime.n_2 n2, final int flags) {
        androidx.compose.runtime.r_2 r2 = (androidx.compose.runtime.r_2)n2;
        r2.Y(1257307462);

        // Each argument check adds one of two bits, and the mask keeps bits 0, 1 and 4 (0x13).
        // Example: flags 0 with both checks false gives 2|16 = 18, which matches, so the r2.Q()
        // branch needs only r2.D(). If the first check is true, 4|16 = 20 masks to 16, and the
        // content is built.
        if (((flags | (r2.f(info) ? 4 : 2) | (r2.h(action) ? 32 : 16)) & 0x13) == 18 && r2.D()) {

            r2.Q();

        } else {

            // The Context is read once here and captured by the content lambda along with info and
            // action.
            final Context ctx = (Context)r2.k(d0_2.b);

            io.sentry.config.a_2.F(false, androidx.compose.runtime.internal.j_2.b(r2, 1297167076, new HalfTaxPlusActivationLambda(info, ctx, action, 0)), r2, 48);
        }

        y0 y0 = r2.w();
        if (y0 != null) {
            // The lambda carries info, flags and action, the same values this call received.
            y0.d = new DispatchLambda(info, flags, 3, action);
        }
    }

    public static final void InfoCard(final String content, final String text, final String contentDescription, androidx.compose.runtime.n_2 n2, final int flags) {
        androidx.compose.runtime.r_2 r2 = (androidx.compose.runtime.r_2)n2;
        r2.Y(-1365696694);

        // The mask 0x93 keeps bits 0, 1, 4 and 7. Example: flags 0 with all three checks false
        // gives 2|16|128 = 146, a match. If only the content check is true, 4|16|128 = 148 masks
        // to 144, and the card is built.
        if (((flags | (r2.f(content) ? 4 : 2) | (r2.f(text) ? 32 : 16) | (r2.f(contentDescription) ? 256 : 128)) & 0x93) == 146 && r2.D()) {

            r2.Q();

        } else {

            Y y0 = new Y(15);
            androidx.compose.ui.p_2 p2 = androidx.compose.ui.p_2.a;
            androidx.compose.ui.p_2 a2 = androidx.compose.ui.semantics.l_2.a(p2, true, y0);

            // Colour resource 2131100543 is resolved through OfferUtils.colorResource, and the
            // content lambda captures all three strings.
            ContextDrawables.Surface(a2, 0L, null, 0.0f, 0.0f, 0.0f, androidx.compose.foundation.r_2.a(OfferUtils.colorResource(r2, 2131100543), 1), androidx.compose.runtime.internal.j_2.b(r2, 1511552722, new HalfTaxPlusActivationContent(content, text, contentDescription, 0)), r2, 12582912, 62);
        }

        y0 scope = r2.w();

        if (scope != null) {
            // The lambda is built from the same three strings and the incoming flags.
            scope.d = new ActivationComposableLambda(content, text, contentDescription, flags, 0);
        }
    }
}
