/*
 * Draws the shop screen after folding per-argument change checks into a dirty mask, skipping when
 * nothing changed; afterwards it stores a ShopScreenContent holding all arguments in the object w
 * returns, if there is one.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import androidx.compose.runtime.y0;

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.Calendar;

public abstract class ShopScreen2 {

    public static final void renderScreen(
            Traveller traveller, String name, HtaPlusContractOffer offer,
            ShopDatePicker datePicker, Calendar selectedDate, String label,
            kotlin.jvm.functions.Function1 onSelect, kotlin.jvm.functions.Function1 onDismiss, kotlin.jvm.functions.Function0 onConfirm,
            kotlin.jvm.functions.Function1 onCancel, kotlin.jvm.functions.Function0 onDone,
            androidx.compose.runtime.n_2 composer, int changed
    ) {
        androidx.compose.runtime.r_2 composerImpl = (androidx.compose.runtime.r_2) composer;
        composerImpl.Y(-1279998074);

        // Each argument adds its higher bit value when its h or f check returns true, else the
        // lower: traveller adds 4 or 2, name 32 or 16.
        int dirty = changed
                | (composerImpl.h(traveller) ? 4 : 2)
                | (composerImpl.f(name) ? 32 : 16)
                | (composerImpl.f(offer) ? 256 : 128)
                | (composerImpl.f(datePicker) ? 2048 : 1024)
                | (composerImpl.h(selectedDate) ? 16384 : 8192)
                | (composerImpl.f(label) ? 131072 : 65536)
                | (composerImpl.h(onSelect) ? 1048576 : 524288)
                | (composerImpl.h(onDismiss) ? 8388608 : 4194304)
                | (composerImpl.h(onConfirm) ? 67108864 : 33554432)
                | (composerImpl.h(onCancel) ? 536870912 : 268435456);

        // onDone gets its own int: 4 when h returns true, 2 otherwise.
        int flags = !composerImpl.h(onDone) ? 2 : 4;

        // With changed = 0 and every check false, dirty is 306783378, the masked test matches, and
        // flags 2 passes, so the body skips if D is true; a changed onDone gives 4 & 3 = 0 and
        // forces drawing.
        if ((dirty & 0x12492493) == 306783378 && (flags & 3) == 2 && composerImpl.D()) {
            composerImpl.Q();
        } else {
            // ShopScreen takes the arguments in its own order, datePicker first and onDone before
            // onCancel.
            androidx.compose.runtime.internal.e_2 content = androidx.compose.runtime.internal.j_2.b(
                    composerImpl, -265822044,
                    new ShopScreen(datePicker, traveller, name, label, offer, selectedDate,
                            onSelect, onDismiss, onConfirm, onDone, onCancel)
            );
            io.sentry.config.a_2.F(false, content, composerImpl, 48);
        }

        y0 scopeUpdate = composerImpl.w();
        if (scopeUpdate != null) {
            // The caller's changed value is stored here, not dirty.
            scopeUpdate.d = new ShopScreenContent(
                    traveller, name, offer, datePicker, selectedDate, label,
                    onSelect, onDismiss, onConfirm, onCancel, onDone,
                    changed
            );
        }
    }
}
