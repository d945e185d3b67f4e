/*
 * Binds eight views of a TimetableTicketOptionsActivity and removes those bindings in unbind. The
 * period and class radio buttons, looked up through named R.id values, get
 * TimetableOptionsCheckListener indices 0 to 3. The two period images, the traveller view and the
 * continue view get TimetableTicketOptionsClickListener indices 0 to 3. Each view is stored so
 * unbind can detach its listener, and a second unbind throws.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class TimetableTicketOptionsActivity_ViewBinding implements Unbinder {
  public TimetableTicketOptionsActivity target;

  public View firstPeriodView;

  public View secondPeriodView;

  public View firstClassView;

  public View secondClassView;

  public View firstPeriodImageView;

  public View secondPeriodImageView;

  public View travellerEditView;

  public View continueView;

  public TimetableTicketOptionsActivity_ViewBinding(TimetableTicketOptionsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_period_now, "method 'onPeriodCheck'");
    firstPeriodView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TimetableOptionsCheckListener(target, 0));
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_period_future, "method 'onPeriodCheck'");
    secondPeriodView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TimetableOptionsCheckListener(target, 1));
    // The view found by ticket_class_second is stored in firstClassView and gets index 2, and
    // ticket_class_first gets index 3. Both reach onClassCheck, which receives the button itself.
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_class_second, "method 'onClassCheck'");
    firstClassView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TimetableOptionsCheckListener(target, 2));
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_class_first, "method 'onClassCheck'");
    secondClassView = view;
    ((CompoundButton)view).setOnCheckedChangeListener(new TimetableOptionsCheckListener(target, 3));
    // The click listener casts both period images to ImageView through castParam, so these ids
    // must be ImageViews or a click on them fails.
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_period_now_image, "method 'onPeriodClicked'");
    firstPeriodImageView = view;
    view.setOnClickListener(new TimetableTicketOptionsClickListener(target, 0));
    view = Utils.findRequiredView(source, ch.mnc.zvv.oneapp.R.id.ticket_period_future_image, "method 'onPeriodClicked'");
    secondPeriodImageView = view;
    view.setOnClickListener(new TimetableTicketOptionsClickListener(target, 1));
    // Click indices 2 and 3 here mean traveller edit and continue, which differs from the
    // TicketOptionsClickListener numbering used by the other options screen.
    view = Utils.findRequiredView(source, 2131363357, "method 'onTravellerEdit'");
    travellerEditView = view;
    view.setOnClickListener(new TimetableTicketOptionsClickListener(target, 2));
    view = Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
    continueView = view;
    view.setOnClickListener(new TimetableTicketOptionsClickListener(target, 3));
  }

  @Override public final void unbind() {
    TimetableTicketOptionsActivity target = this.target;
    if (target != null) {
      // Setting target to null before detaching makes a repeated call take the throwing branch.
      this.target = null;
      View view;
      // Check listeners are removed through a CompoundButton cast, since View lacks
      // setOnCheckedChangeListener.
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
      view = firstPeriodImageView;
      view.setOnClickListener(null);
      firstPeriodImageView = null;
      view = secondPeriodImageView;
      view.setOnClickListener(null);
      secondPeriodImageView = null;
      view = travellerEditView;
      view.setOnClickListener(null);
      travellerEditView = null;
      view = continueView;
      view.setOnClickListener(null);
      continueView = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
