/*
 * Receives checked-state changes and passes the button, as a RadioButton, and the new state to
 * onPeriodCheck or onClassCheck on AboOptionsActivity. index picks the handler: 0 and 1 reach
 * onPeriodCheck, while 2 and any other value reach onClassCheck.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public final class AboOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final AboOptionsActivity target;

    public AboOptionsCheckListener(AboOptionsActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.index) {
            case 0: {
                // castParam casts the button to RadioButton. If the button is another
                // CompoundButton type, Butter Knife throws IllegalStateException naming
                // onCheckedChanged and the target method, not a bare ClassCastException.
                RadioButton radioButton = butterknife.internal.Utils.castParam(button, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
                this.target.onPeriodCheck(radioButton, isChecked);
                return;
            }
            case 1: {
                RadioButton radioButton = butterknife.internal.Utils.castParam(button, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
                this.target.onPeriodCheck(radioButton, isChecked);
                return;
            }
            case 2: {
                // Same cast as above, but a failure is reported against onClassCheck.
                RadioButton radioButton = butterknife.internal.Utils.castParam(button, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
                this.target.onClassCheck(radioButton, isChecked);
                return;
            }
            default: {
                RadioButton radioButton = butterknife.internal.Utils.castParam(button, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
                this.target.onClassCheck(radioButton, isChecked);
                return;
            }
        }
    }
}
