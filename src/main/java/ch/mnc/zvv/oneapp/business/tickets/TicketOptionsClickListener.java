/*
 * Maps a debounced click to one of seven TicketOptionsActivity actions using the index fixed at
 * construction: 0 continue, 1 open map, 2 date edit, 3 traveller edit, 4 promo code removal, 5
 * promo code.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TicketOptionsClickListener extends DebouncingOnClickListener {
  public final TicketOptionsActivity activity;
  public final int index;

  public TicketOptionsClickListener(TicketOptionsActivity activity, int index) {
    super();
    this.index = index;
    this.activity = activity;
  }

  @Override public final void doClick(View view) {
    switch (index) {
      case 0: {
        (activity).onContinue();
        break;
      }
      case 1: {
        (activity).onOpenMap();
        break;
      }
      case 2: {
        (activity).onDateEdit();
        break;
      }
      case 3: {
        (activity).onTravellerEdit();
        break;
      }
      case 4: {
        (activity).onPromoCodeRemoved();
        break;
      }
      case 5: {
        (activity).onPromoCode();
        break;
      }
      // Index 6, and any value outside 0 to 5, calls onZvvBonus.
      default: {
        (activity).onZvvBonus();
        break;
      }
    }
  }
}
