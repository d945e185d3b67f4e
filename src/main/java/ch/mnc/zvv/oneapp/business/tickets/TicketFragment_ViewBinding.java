/*
 * Attaches TicketFragment's two click handlers to their views and removes them in unbind. Both
 * views use TicketFragmentClickListener and differ only by index: 0 for the map view and 1 for the
 * other. The view fields exist so unbind can detach the listeners; a second unbind throws because
 * target is already null.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TicketFragment_ViewBinding implements Unbinder {
  public TicketFragment target;

  public View openMapView;

  public View clickView;

  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362806, "method 'openMap'");
    openMapView = view;
    view.setOnClickListener(new TicketFragmentClickListener(target, 0));
    view = Utils.findRequiredView(source, 2131362034, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new TicketFragmentClickListener(target, 1));
  }

  @Override public final void unbind() {
    TicketFragment target = this.target;
    if (target != null) {
      this.target = null;
      View view;
      view = openMapView;
      view.setOnClickListener((View.OnClickListener) null);
      openMapView = null;
      view = clickView;
      view.setOnClickListener((View.OnClickListener) null);
      clickView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
