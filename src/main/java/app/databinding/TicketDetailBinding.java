/*
 * Abstract base for bindings of a layout driven by a RefundViewModel. It keeps final references to
 * the layout's views, including a nested ProfileBinding, plus a slot for the model variable. The
 * constructor only stores what it is given and reserves four observable listener slots. Choosing
 * views and writing them from the model is left to a subclass through setViewModel and the
 * ViewDataBinding callbacks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.RefundViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TicketDetailBinding extends ViewDataBinding {

  public static final int DIRTY_NONE = 0;
  /**
   * Holds the bound model for subclasses to read. Nothing in this class assigns it, so it stays
   * null until a subclass does.
   */
  public RefundViewModel mViewModel;
  public final ConstraintLayout root;
  public final TextView headline;
  public final TextView subtitle;
  public final TextView price;
  public final TextView discount;
  public final TextView passengerCount;
  public final LinearLayout detailsLayout;
  public final TextView travellerName;
  public final TextView couponLabel;
  public final TextInputLayout inputLayout;
  public final TextInputEditText inputField;
  public final AppCompatImageView icon;
  public final TextView refundLabel;
  public final TextView refundAmount;
  /**
   * A nested binding object, stored as passed, like the plain views.
   */
  public final ProfileBinding profile;
  public final TextView kickback;
  public final TextView transactionCredit;
  public final Button actionButton;
  public final View divider;
  public final TextView note;

  public TicketDetailBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout root, TextView headline,
      TextView subtitle, TextView price, TextView discount, TextView passengerCount,
      LinearLayout detailsLayout, TextView travellerName, TextView couponLabel, TextInputLayout inputLayout,
      TextInputEditText inputField, AppCompatImageView icon, TextView refundLabel, TextView refundAmount,
      ProfileBinding profile, TextView kickback, TextView transactionCredit, Button actionButton,
      View divider, TextView note) {
    // The 4 is the number of observable listener slots that ViewDataBinding allocates. A
    // subclass's registration indices must stay between 0 and 3.
    super(bindingComponent, view, 4);
    this.root = root;
    this.headline = headline;
    this.subtitle = subtitle;
    this.price = price;
    this.discount = discount;
    this.passengerCount = passengerCount;
    this.detailsLayout = detailsLayout;
    this.travellerName = travellerName;
    this.couponLabel = couponLabel;
    this.inputLayout = inputLayout;
    this.inputField = inputField;
    this.icon = icon;
    this.refundLabel = refundLabel;
    this.refundAmount = refundAmount;
    this.profile = profile;
    this.kickback = kickback;
    this.transactionCredit = transactionCredit;
    this.actionButton = actionButton;
    this.divider = divider;
    this.note = note;
  }

  // variables
  public abstract void setViewModel(RefundViewModel viewModel);
}
