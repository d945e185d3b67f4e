/*
 * Dispatches a debounced click to one of four TimetableTicketSummaryActivity actions according to
 * the index fixed at construction.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TimetableTicketSummaryClickListener extends DebouncingOnClickListener {
  public final TimetableTicketSummaryActivity activity;
  public final int index;

  public TimetableTicketSummaryClickListener(TimetableTicketSummaryActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    switch (index) {
      case 0: {
        (activity).onPromoCodeRemoved();
        break;
      }
      case 1: {
        (activity).onPromoCode();
        break;
      }
      case 2: {
        (activity).onZvvBonus();
        break;
      }
      // Index 3, and any value outside 0 to 2, calls onContinue.
      default: {
        (activity).onContinue();
        break;
      }
    }
  }
}
