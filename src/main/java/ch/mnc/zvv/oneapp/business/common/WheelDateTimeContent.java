/*
 * Supplies the body of a date-time picker as a two-argument function whose behavior is chosen by
 * kind. Kind 0 reads the selected calendar and the fragment's minDate and maxDate, keeps one
 * BindingAction and one IndexedCallback in composer slots, and passes all five to
 * AppHelpers.DateTimePicker. Any other kind wraps a fresh kind-0 instance built from the same
 * fragment and pickerState and hands it on through j_2.b and a_2.F. Both branches return e5.y_2.a.
 */
package ch.mnc.zvv.oneapp.business.common;

import java.util.Calendar;

import callbacks.IndexedCallback;
import app.databinding.ComposeButtonBaseBinding;
import app.util.AppHelpers;

public final class WheelDateTimeContent implements r5.n_2 {

    public final WheelDateTimePickerSheetFragment fragment;
    public final ComposeButtonBaseBinding pickerState;
    public final int kind;

    public WheelDateTimeContent(WheelDateTimePickerSheetFragment wheelDateTimePickerSheetFragment,
                                ComposeButtonBaseBinding composeButtonBaseBinding, int kind) {
        this.kind = kind;
        this.fragment = wheelDateTimePickerSheetFragment;
        this.pickerState = composeButtonBaseBinding;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o1;
                androidx.compose.runtime.r_2 composerImpl;
                // When the low two bits of o2 equal 2 and D() returns true, only Q() runs and
                // nothing below executes. For o2 = 6, 6 & 3 = 2, so D() decides; for o2 = 1, 1 & 3
                // = 1, and the else branch runs without D() being called. The && also keeps the
                // cast to r_2 from happening unless the bit test passes.
                if ((((Number) o2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    WheelDateTimePickerSheetFragment wheelDateTimePickerSheetFragment = this.fragment;
                    // selectedCalendar, minDate and maxDate are read from the fragment on every
                    // drawing pass.
                    Calendar selectedDate = wheelDateTimePickerSheetFragment.getSelectedCalendar();
                    androidx.compose.runtime.r_2 groupComposer = (androidx.compose.runtime.r_2) composer;
                    // Remembered action, recreated when the picker state changes
                    groupComposer.X(1884920357);
                    ComposeButtonBaseBinding state = this.pickerState;
                    boolean stateChanged = groupComposer.h(state);
                    Object action = groupComposer.L();
                    androidx.compose.runtime.a0_2 empty = androidx.compose.runtime.m_2.a;
                    // A new BindingAction with selector 0 is built and handed to j0 only when
                    // stateChanged is true or L() returned the empty object. Otherwise the object
                    // from L() is reused as it is.
                    if (stateChanged || action == empty) {
                        action = new BindingAction(state, 0);
                        groupComposer.j0(action);
                    }
                    r5.a_2 rememberedAction = (r5.a_2) action;
                    groupComposer.s(false);
                    // Remembered callback, recreated when fragment or picker state change
                    groupComposer.X(1884922982);
                    // The non-short-circuit | makes h run for both the fragment and the state even
                    // when the first returns true. A true from either rebuilds the IndexedCallback
                    // with selector 15, where the text picker uses 16.
                    boolean changed = groupComposer.h(wheelDateTimePickerSheetFragment) | groupComposer.h(state);
                    Object callback = groupComposer.L();
                    if (changed || callback == empty) {
                        callback = new IndexedCallback(15, wheelDateTimePickerSheetFragment, state);
                        groupComposer.j0(callback);
                    }
                    r5.k_2 rememberedCallback = (r5.k_2) callback;
                    // Each X(...) call in this branch is matched by one s(false) before the next X
                    // or the picker call, in the same order on every pass.
                    groupComposer.s(false);
                    // The picker receives the same groupComposer that served both slot lookups,
                    // together with the remembered action and callback.
                    AppHelpers.DateTimePicker(selectedDate, wheelDateTimePickerSheetFragment.minDate, wheelDateTimePickerSheetFragment.maxDate,
                            rememberedAction, rememberedCallback, groupComposer, 0);
                }
                return e5.y_2.a;
            }
            default: { // also case 1
                androidx.compose.runtime.n_2 composer = (androidx.compose.runtime.n_2) o1;
                androidx.compose.runtime.r_2 composerImpl;
                if ((((Number) o2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
                    composerImpl.Q();
                } else {
                    // Each run of this branch builds a new kind-0 WheelDateTimeContent and passes
                    // it with key 1630389701 to j_2.b. a_2.F then receives false, that result, the
                    // composer and 48.
                    io.sentry.config.a_2.F(false,
                            androidx.compose.runtime.internal.j_2.b(composer, 1630389701, new WheelDateTimeContent(this.fragment, this.pickerState, 0)),
                            composer, 48);
                }
                return e5.y_2.a;
            }
        }
    }
}
