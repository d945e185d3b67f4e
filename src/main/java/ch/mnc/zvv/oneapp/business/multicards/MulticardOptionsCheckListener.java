/*
 * Forwards a radio button's checked-state change to one of three MulticardOptionsActivity
 * handlers, chosen by the index fixed at construction. Indexes come in pairs that share a handler:
 * 0 and 1 go to onFareCheck, 2 and 3 to onPeriodCheck, and 4 or any other value to onClassCheck.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.widget.CompoundButton;
import android.widget.RadioButton;


public final class MulticardOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final MulticardOptionsActivity activity;
    /**
     * Selects the handler; it is never changed after construction.
     */
    public final int index;

    public MulticardOptionsCheckListener(MulticardOptionsActivity multicardOptionsActivity, int i) {
        this.index = i;
        this.activity = multicardOptionsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.index) {
            case 0:
                // castParam narrows the CompoundButton to RadioButton and throws if it is some
                // other type; the string and number arguments only describe the failing call in
                // that error.
                RadioButton radioButton = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onFareCheck", 0, RadioButton.class);
                // The new checked state z is passed on unchanged, so the handler runs both when a
                // button becomes checked and when it is cleared.
                this.activity.onFareCheck(radioButton, z);
                break;
            case 1:
                RadioButton radioButton2 = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onFareCheck", 0, RadioButton.class);
                this.activity.onFareCheck(radioButton2, z);
                break;
            case 2:
                RadioButton radioButton3 = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
                this.activity.onPeriodCheck(radioButton3, z);
                break;
            case 3:
                RadioButton radioButton4 = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
                this.activity.onPeriodCheck(radioButton4, z);
                break;
            case 4:
                RadioButton radioButton5 = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
                this.activity.onClassCheck(radioButton5, z);
                break;
            default:
                RadioButton radioButton6 = butterknife.internal.Utils.castParam(compoundButton, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
                this.activity.onClassCheck(radioButton6, z);
                break;
        }
    }
}
