/*
 * Forwards debounced clicks to TimetableTicketOptionsActivity: indices 0 and 1 call
 * onPeriodClicked with the clicked view as an ImageView, and 2 calls onTravellerEdit.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Clicks arrive through DebouncingOnClickListener.doClick. The index selects the action and must
 * match the value set in the view binding.
 */
public final class TimetableTicketOptionsClickListener extends DebouncingOnClickListener {
  public final TimetableTicketOptionsActivity activity;
  public final int index;

  public TimetableTicketOptionsClickListener(TimetableTicketOptionsActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    switch (index) {
      case 0: {
        ImageView imageView;
        // castParam fails with a message naming doClick and onPeriodClicked when the view is not
        // an ImageView.
        imageView = Utils.castParam(view, "doClick", 0, "onPeriodClicked", 0, ImageView.class);
        activity.onPeriodClicked(imageView);
        break;
      }
      case 1: {
        ImageView imageView;
        imageView = Utils.castParam(view, "doClick", 0, "onPeriodClicked", 0, ImageView.class);
        activity.onPeriodClicked(imageView);
        break;
      }
      case 2: {
        (activity).onTravellerEdit();
        break;
      }
      // Index 3, and any value not handled above, calls onContinue.
      default: {
        (activity).onContinue();
        break;
      }
    }
  }
}
