/*
 * Connects four views of a TimetableTicketSummaryActivity to TimetableTicketSummaryClickListener
 * instances and removes them in unbind. The indices 0 to 3 follow lookup order here and must match
 * that listener's switch: promo code removal, promo code, bonus, continue.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimetableTicketSummaryActivity_ViewBinding implements Unbinder {
  public TimetableTicketSummaryActivity target;

  public View promoCodeRemoveView;

  public View promoCodeView;

  public View zvvBonusView;

  public View continueView;

  /**
   * A missing view stops construction with findRequiredView's error, which names the quoted
   * method.
   */
  public TimetableTicketSummaryActivity_ViewBinding(TimetableTicketSummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362938, "method 'onPromoCodeRemoved'");
    promoCodeRemoveView = view;
    view.setOnClickListener(new TimetableTicketSummaryClickListener(target, 0));
    view = Utils.findRequiredView(source, 2131362939, "method 'onPromoCode'");
    promoCodeView = view;
    view.setOnClickListener(new TimetableTicketSummaryClickListener(target, 1));
    view = Utils.findRequiredView(source, 2131363478, "method 'onZvvBonus'");
    zvvBonusView = view;
    view.setOnClickListener(new TimetableTicketSummaryClickListener(target, 2));
    // Index 3 relies on the listener's default branch, which calls onContinue.
    view = Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
    continueView = view;
    view.setOnClickListener(new TimetableTicketSummaryClickListener(target, 3));
  }

  @Override public final void unbind() {
    TimetableTicketSummaryActivity target = this.target;
    if (target != null) {
      // target is cleared first so that a second unbind throws instead of calling
      // setOnClickListener on view fields that are already null.
      this.target = null;
      View view;
      view = promoCodeRemoveView;
      view.setOnClickListener(null);
      promoCodeRemoveView = null;
      view = promoCodeView;
      view.setOnClickListener(null);
      promoCodeView = null;
      view = zvvBonusView;
      view.setOnClickListener(null);
      zvvBonusView = null;
      view = continueView;
      view.setOnClickListener(null);
      continueView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
