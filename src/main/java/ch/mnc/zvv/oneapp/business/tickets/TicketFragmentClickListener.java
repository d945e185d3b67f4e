/*
 * Routes a debounced click to one of two TicketFragment methods, chosen by the index fixed at
 * construction.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TicketFragmentClickListener extends DebouncingOnClickListener {
  public final TicketFragment fragment;
  public final int index;

  public TicketFragmentClickListener(TicketFragment fragment, int index) {
    super();
    this.index = index;
    this.fragment = fragment;
  }

  @Override public final void doClick(View view) {
    // Index 0 opens the map; 1, and any other value, falls through to onClick, so
    // TicketFragment_ViewBinding must use exactly 0 for the map view.
    switch (index) {
      case 0: {
        (fragment).openMap();
        break;
      }
      default: {
        (fragment).onClick();
        break;
      }
    }
  }
}
