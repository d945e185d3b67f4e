/*
 * Supplies the body of a text wheel picker as a two-argument function chosen by kind. Kind 0 reads
 * the fragment's items and initialIndex, resolves the gray_600 color, keeps one BindingAction and
 * one IndexedCallback in composer slots, and passes them to AppUtilKt.textSelectionRow. Any other
 * kind wraps a fresh kind-0 instance with the same fragment and pickerState and hands it on
 * through j_2.b and a_2.F. Every path returns e5.y_2.a.
 */
package ch.mnc.zvv.oneapp.business.common;

import java.util.ArrayList;

import callbacks.IndexedCallback;
import ch.mnc.zvv.oneapp.R;
import app.databinding.ComposeButtonBaseBinding;
import app.offer.OfferUtils;
import app.support3.AppUtilKt;

public final class WheelTextContent implements r5.n_2 {
    public final WheelTextPickerSheetFragment fragment;
    public final ComposeButtonBaseBinding pickerState;
    public final int kind;

    public WheelTextContent(WheelTextPickerSheetFragment wheelTextPickerSheetFragment,
                            ComposeButtonBaseBinding composeButtonBaseBinding, int kind) {
        this.kind = kind;
        this.fragment = wheelTextPickerSheetFragment;
        this.pickerState = composeButtonBaseBinding;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o1;
                androidx.compose.runtime.r_2 composerImpl;
                // When o2's low two bits are 2 and D() returns true, only Q() runs. For o2 = 2, 2
                // & 3 = 2 and D() decides; for o2 = 3, 3 & 3 = 3 and the row is built without
                // calling D(). The && means composer is cast to r_2 here only after the bit test
                // passes.
                if ((((Number) o2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    WheelTextPickerSheetFragment wheelTextPickerSheetFragment = this.fragment;
                    ArrayList items = wheelTextPickerSheetFragment.items;
                    // The color is resolved as a long through the composer before the first X
                    // group, on every pass that reaches this branch.
                    long color = OfferUtils.colorResource(composer, R.color.gray_600);
                    androidx.compose.runtime.r_2 groupComposer = (androidx.compose.runtime.r_2) composer;
                    // Remembered action, recreated when the picker state changes
                    groupComposer.X(1630784919);
                    ComposeButtonBaseBinding state = this.pickerState;
                    boolean stateChanged = groupComposer.h(state);
                    Object action = groupComposer.L();
                    androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
                    // A BindingAction with selector 1, where the date picker uses 0, is created
                    // and passed to j0 only when stateChanged is true or L() gave back the empty
                    // object. Otherwise the earlier object is reused.
                    if (stateChanged || action == empty) {
                        action = new BindingAction(state, 1);
                        groupComposer.j0(action);
                    }
                    r5.a_2 rememberedAction = (r5.a_2) action;
                    groupComposer.s(false);
                    // Remembered callback, recreated when fragment or picker state change
                    groupComposer.X(1630787537);
                    // Using | rather than || makes h run on both the fragment and the state every
                    // pass. Either one returning true replaces the IndexedCallback with selector
                    // 16.
                    boolean changed = groupComposer.h(wheelTextPickerSheetFragment) | groupComposer.h(state);
                    Object callback = groupComposer.L();
                    if (changed || callback == empty) {
                        callback = new IndexedCallback(16, wheelTextPickerSheetFragment, state);
                        groupComposer.j0(callback);
                    }
                    r5.k_2 rememberedCallback = (r5.k_2) callback;
                    groupComposer.s(false);
                    // The call receives null first, then initialIndex, items and the color,
                    // followed by the remembered action and callback, the same groupComposer, and
                    // 0 and 1.
                    AppUtilKt.textSelectionRow(null, wheelTextPickerSheetFragment.initialIndex, items, color, rememberedAction, rememberedCallback, groupComposer, 0, 1);
                }
                return e5.y_2.a;
            }
            default: { // also case 1
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o1;
                androidx.compose.runtime.r_2 composerImpl;
                if ((((Number) o2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    // Each pass through this branch creates a new kind-0 WheelTextContent and
                    // passes it with key -60275223 to j_2.b. a_2.F then gets false, that result,
                    // the composer and 48.
                    io.sentry.config.a_2.F(false,
                            androidx.compose.runtime.internal.j_2.b(composer, -60275223, new WheelTextContent(this.fragment, this.pickerState, 0)),
                            composer, 48);
                }
                return e5.y_2.a;
            }
        }
    }
}
