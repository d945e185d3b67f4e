/*
 * Forwards a radio button's checked-state change to TicketOptionsActivity, calling onPeriodCheck
 * or onClassCheck according to the index fixed at construction. Android calls it both when a
 * button becomes checked and when it becomes unchecked, and isChecked is passed through unchanged.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.internal.Utils;

public final class TicketOptionsCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final TicketOptionsActivity activity;
  public final int index;

  public TicketOptionsCheckListener(TicketOptionsActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
    switch (index) {
      case 0: {
        RadioButton view;
        // castParam turns the CompoundButton into a RadioButton and fails with a message naming
        // both methods if the button is another type.
        view = Utils.castParam(button, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
        activity.onPeriodCheck(view, isChecked);
        break;
      }
      case 1: {
        RadioButton view;
        view = Utils.castParam(button, "onCheckedChanged", 0, "onPeriodCheck", 0, RadioButton.class);
        activity.onPeriodCheck(view, isChecked);
        break;
      }
      case 2: {
        RadioButton view;
        view = Utils.castParam(button, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
        activity.onClassCheck(view, isChecked);
        break;
      }
      // Index 3, and any other value, lands here and calls onClassCheck.
      default: {
        RadioButton view;
        view = Utils.castParam(button, "onCheckedChanged", 0, "onClassCheck", 0, RadioButton.class);
        activity.onClassCheck(view, isChecked);
        break;
      }
    }
  }
}
