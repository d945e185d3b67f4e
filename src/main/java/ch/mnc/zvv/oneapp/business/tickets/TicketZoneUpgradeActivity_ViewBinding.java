/*
 * Binds six zone views of a TicketZoneUpgradeActivity to ZoneClickListener instances and removes
 * those listeners in unbind. Each view gets its own index, 0 for the first lookup through 5 for
 * the last. The quoted method name is used only in the error raised when a view is missing.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TicketZoneUpgradeActivity_ViewBinding implements Unbinder {
  public TicketZoneUpgradeActivity target;

  public View firstZoneView;

  public View secondZoneView;

  public View thirdZoneView;

  public View fourthZoneView;

  public View fifthZoneView;

  public View sixthZoneView;

  /**
   * Any missing id makes findRequiredView throw, so construction stops part way, with the
   * listeners of earlier views already set.
   */
  public TicketZoneUpgradeActivity_ViewBinding(TicketZoneUpgradeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131363458, "method 'onZone'");
    firstZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 0));
    view = Utils.findRequiredView(source, 2131363461, "method 'onZone'");
    secondZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 1));
    view = Utils.findRequiredView(source, 2131363464, "method 'onZone'");
    thirdZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 2));
    view = Utils.findRequiredView(source, 2131363467, "method 'onZone'");
    fourthZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 3));
    view = Utils.findRequiredView(source, 2131363470, "method 'onZone'");
    fifthZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 4));
    view = Utils.findRequiredView(source, 2131363473, "method 'onZone'");
    sixthZoneView = view;
    view.setOnClickListener(new ZoneClickListener(target, 5));
  }

  @Override public final void unbind() {
    TicketZoneUpgradeActivity target = this.target;
    if (target != null) {
      // target doubles as the bound flag: it is cleared first so that a second unbind throws
      // rather than dereferencing view fields that are already null.
      this.target = null;
      View view;
      // Each listener is detached before its field is nulled, because the field is the only
      // reference the binding keeps to the view.
      view = firstZoneView;
      view.setOnClickListener(null);
      firstZoneView = null;
      view = secondZoneView;
      view.setOnClickListener(null);
      secondZoneView = null;
      view = thirdZoneView;
      view.setOnClickListener(null);
      thirdZoneView = null;
      view = fourthZoneView;
      view.setOnClickListener(null);
      fourthZoneView = null;
      view = fifthZoneView;
      view.setOnClickListener(null);
      fifthZoneView = null;
      view = sixthZoneView;
      view.setOnClickListener(null);
      sixthZoneView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
