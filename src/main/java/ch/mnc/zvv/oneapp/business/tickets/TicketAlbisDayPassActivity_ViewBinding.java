/*
 * Connects two views of a TicketAlbisDayPassActivity layout to listeners when constructed and
 * detaches them again in unbind. The constructor looks up each view, keeps it in a field and
 * installs a listener built from the activity and an index. unbind uses those fields to remove the
 * listeners and may run only once.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.abos.AboFocusChangeListener;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;
import butterknife.internal.Utils;

public final class TicketAlbisDayPassActivity_ViewBinding implements Unbinder {
  public TicketAlbisDayPassActivity target;

  public View continueView;

  public View focusView;

  public TicketAlbisDayPassActivity_ViewBinding(TicketAlbisDayPassActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
    continueView = view;
    view.setOnClickListener(new CicoClickListener(target, 15));
    view = Utils.findRequiredView(source, 2131363182, "method 'onFocusChange'");
    focusView = view;
    view.setOnFocusChangeListener(new AboFocusChangeListener(target, 3));
  }

  @Override public final void unbind() {
    TicketAlbisDayPassActivity target = this.target;
    if (target != null) {
      // Clearing target first makes a second unbind take the else branch and throw, instead of
      // touching view fields that are already null.
      this.target = null;
      View view;
      view = continueView;
      view.setOnClickListener((View.OnClickListener) null);
      continueView = null;
      view = focusView;
      view.setOnFocusChangeListener((View.OnFocusChangeListener) null);
      focusView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
