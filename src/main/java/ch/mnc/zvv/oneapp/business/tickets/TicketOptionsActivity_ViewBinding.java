/*
 * Wires eleven views of a TicketOptionsActivity to its handlers and undoes the wiring in unbind.
 * Four radio buttons get TicketOptionsCheckListener instances with indices 0 to 3, and seven views
 * get TicketOptionsClickListener instances with indices 0 to 6. Each index must match the case
 * that calls the intended activity method. Every view is kept in a field so unbind can detach its
 * listener, and unbind can run only once.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TicketOptionsActivity_ViewBinding implements Unbinder {
  public TicketOptionsActivity target;

  public View firstPeriodView;

  public View secondPeriodView;

  public View firstClassView;

  public View secondClassView;

  public View dateEditView;

  public View travellerEditView;

  public View promoCodeRemoveView;

  public View promoCodeView;

  public View zvvBonusView;

  public View continueView;

  public View openMapView;

  /**
   * Each lookup fails if the layout lacks the view, and the error names the quoted method. The
   * layout must therefore contain all eleven ids before the activity binds.
   */
  public TicketOptionsActivity_ViewBinding(TicketOptionsActivity target, View source) {
    this.target = target;

    View view;
    // The cast to CompoundButton throws ClassCastException if the view is of another type, and
    // TicketOptionsCheckListener further expects a RadioButton when the check changes.
    view = Utils.findRequiredView(source, 2131362896, "method 'onPeriodCheck'");
    firstPeriodView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TicketOptionsCheckListener(target, 0));
    view = Utils.findRequiredView(source, 2131362899, "method 'onPeriodCheck'");
    secondPeriodView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TicketOptionsCheckListener(target, 1));
    // Indices 0 and 1 both reach onPeriodCheck, and 2 and 3 both reach onClassCheck, so the
    // changed button is passed along with its state.
    view = Utils.findRequiredView(source, 2131362430, "method 'onClassCheck'");
    firstClassView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TicketOptionsCheckListener(target, 2));
    view = Utils.findRequiredView(source, 2131363086, "method 'onClassCheck'");
    secondClassView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TicketOptionsCheckListener(target, 3));
    view = Utils.findRequiredView(source, 2131363286, "method 'onDateEdit'");
    dateEditView = view;
    // Click indices do not follow lookup order: 2 is onDateEdit here, while 0 and 1 belong to the
    // continue and map views bound last; TicketOptionsClickListener's switch defines this mapping.
    view.setOnClickListener(new TicketOptionsClickListener(target, 2));
    view = Utils.findRequiredView(source, 2131363357, "method 'onTravellerEdit'");
    travellerEditView = view;
    view.setOnClickListener(new TicketOptionsClickListener(target, 3));
    view = Utils.findRequiredView(source, 2131362938, "method 'onPromoCodeRemoved'");
    promoCodeRemoveView = view;
    view.setOnClickListener(new TicketOptionsClickListener(target, 4));
    view = Utils.findRequiredView(source, 2131362939, "method 'onPromoCode'");
    promoCodeView = view;
    view.setOnClickListener(new TicketOptionsClickListener(target, 5));
    view = Utils.findRequiredView(source, 2131363478, "method 'onZvvBonus'");
    zvvBonusView = view;
    // Index 6 has no case of its own in TicketOptionsClickListener and reaches onZvvBonus through
    // the default branch.
    view.setOnClickListener(new TicketOptionsClickListener(target, 6));
    view = Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
    continueView = view;
    view.setOnClickListener(new TicketOptionsClickListener(target, 0));
    view = Utils.findRequiredView(source, 2131362806, "method 'onOpenMap'");
    openMapView = view;
    view.setOnClickListener(new TicketOptionsClickListener(target, 1));
  }

  @Override public final void unbind() {
    TicketOptionsActivity target = this.target;
    if (target != null) {
      // Nulling target first means a repeated unbind finds it null and throws, instead of calling
      // methods on view fields that are already null.
      this.target = null;
      View view;
      // Check listeners are removed through the same CompoundButton cast, because plain View has
      // no setOnCheckedChangeListener.
      view = firstPeriodView;
      ((CompoundButton)view).setOnCheckedChangeListener(null);
      firstPeriodView = null;
      view = secondPeriodView;
      ((CompoundButton)view).setOnCheckedChangeListener(null);
      secondPeriodView = null;
      view = firstClassView;
      ((CompoundButton)view).setOnCheckedChangeListener(null);
      firstClassView = null;
      view = secondClassView;
      ((CompoundButton)view).setOnCheckedChangeListener(null);
      secondClassView = null;
      view = dateEditView;
      view.setOnClickListener(null);
      dateEditView = null;
      view = travellerEditView;
      view.setOnClickListener(null);
      travellerEditView = null;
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
      view = openMapView;
      view.setOnClickListener(null);
      openMapView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
