/*
 * Composable that renders the activation details for a HalftaxPlusActivationViewModel. It uses the
 * same masking pattern as the other activation composables, builds content from the view model's
 * balanceInfo and the current Context, and finally stores a ComposeLambda with the flags and view
 * model in the d field of r2.w()'s result when that is non-null.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import android.content.Context;

import androidx.compose.runtime.y0;
import androidx.compose.ui.platform.d0_2;

import lambdas2.ComposeLambda;

public abstract class ActivationDetailsScreen {

    public static final void DetailsContent(final HalftaxPlusActivationViewModel viewModel, androidx.compose.runtime.n_2 n2, final int flags) {
        androidx.compose.runtime.r_2 r2 = (androidx.compose.runtime.r_2)n2;
        r2.Y(-1350007135);

        // Example: if the view-model check is false and flags is 0, the result is 2 & 3 = 2, so
        // the r2.Q() branch depends on r2.D(). If the check is true, 4 & 3 = 0, and the content is
        // built.
        if ((((r2.h(viewModel) ? 4 : 2) | flags) & 3) == 2 && r2.D()) {

            r2.Q();

        } else {
            Context context = (Context)r2.k(d0_2.b);
            // balanceInfo is read when the lambda is built, so the lambda holds that value
            // alongside the view model itself.
            io.sentry.config.a_2.F(false, androidx.compose.runtime.internal.j_2.b(r2, 892390079, new HalfTaxPlusActivationLambda(viewModel.balanceInfo, viewModel, context, 1)), r2, 48);
        }

        y0 y0 = r2.w();

        if (y0 != null) {
            y0.d = new ComposeLambda(flags, 1, viewModel);
        }
    }
}
