/*
 * Abstract data binding holder for a calendar screen that keeps final references to its text
 * views, confirm button and calendar view, plus a view model slot that concrete subclasses fill
 * through setViewModel. The constructor only stores the views it is handed, and inflate builds an
 * instance straight from a LayoutInflater.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.abos.AboDetailViewModel;

import com.kizitonwose.calendarview.CalendarView;

public abstract class AbosCalendarBinding extends ViewDataBinding {

 public static final int DEFAULT_FLAG;
 public final TextView cancelView;
 public final CalendarView calendarView;
 public final TextView saveView;
 public final Button confirmButton;
 public final TextView headerView;
 public final TextView monthView;
 public final TextView endView;
 public final TextView startView;
 public final TextView footerView;

 public final TextView todayView;

 public AboDetailViewModel viewModel;

 public abstract void setViewModel(AboDetailViewModel vm);

 public AbosCalendarBinding(DataBindingComponent mapComp, View view, TextView header, TextView today, TextView month, TextView cancel, TextView save, Button confirm, TextView start, TextView end, TextView footer, CalendarView calendar) {
  // The 1 reserves one observable slot in ViewDataBinding for a subclass to register in its
  // executeBindings; the component is passed through unchanged.
  super(mapComp, view, 1);
  this.headerView = header;
  this.todayView = today;
  this.monthView = month;
  this.cancelView = cancel;
  this.saveView = save;
  this.confirmButton = confirm;
  this.startView = start;
  this.endView = end;
  this.footerView = footer;
  this.calendarView = calendar;
 }

 public static AbosCalendarBinding inflate(LayoutInflater inflater) {
  // Inflates with a null parent and attachToRoot false, so the root gets no parent layout params
  // and is not attached anywhere; the inflated view is wrapped in an AboDetailBinding.
  return new AboDetailBinding(inflater.inflate(R.layout.abo_bonuspass_calendar_activity, null, false));
 }

 static {
  DEFAULT_FLAG = 0;
 }
}
