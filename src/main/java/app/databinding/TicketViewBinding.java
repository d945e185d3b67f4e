/*
 * Declares the view references of a ticket layout as final fields, each assigned once by the
 * constructor from views that a subclass passes in. It also holds a passengerEntry that stays
 * mutable. No binding logic lives here: the superclass constructor is only told to reserve two
 * slots for observable fields that a subclass may register.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.PassengerEntry;

import com.google.android.material.card.MaterialCardView;

public abstract class TicketViewBinding extends ViewDataBinding {

  public final FrameLayout container;
  public final View divider;
  public final TextView titleText;
  public final LinearLayout headerLayout;
  public final AppCompatImageView iconLeft;
  public final AppCompatImageView iconRight;
  public final ComposeView composeView;
  public final LinearLayout contentLayout;
  public final View separatorTop;
  public final View separatorBottom;
  public final MaterialCardView card;
  public final LinearLayout legLayout;
  public final LinearLayout passengerLayout;
  public final TextView subtitleText;
  public final TextView priceText;
  public final LinearLayout footerLayout;
  public final LinearLayout actionLayout;
  public final ConstraintLayout cardContent;
  public final View overlay;
  /**
   * Not final and not set by the constructor, so it is null until assigned.
   */
  public PassengerEntry passengerEntry;

  /**
   * Callers supply arguments by position, and the parameter order differs from the field order:
   * subtitleText and priceText follow iconRight, and cardContent follows card. Several neighbours
   * share a type, so a swapped argument compiles without error and binds the wrong view.
   */
  public TicketViewBinding(DataBindingComponent _bindingComponent, View _root,
                           FrameLayout container, View divider,
                           TextView titleText, LinearLayout headerLayout,
                           AppCompatImageView iconLeft, AppCompatImageView iconRight,
                           TextView subtitleText,
                           TextView priceText,
                           ComposeView composeView, LinearLayout contentLayout,
                           LinearLayout footerLayout,
                           LinearLayout actionLayout,
                           View separatorTop, View separatorBottom,
                           MaterialCardView card,
                           ConstraintLayout cardContent,
                           LinearLayout legLayout, LinearLayout passengerLayout,
                           View overlay) {
    // The third argument is the local field count, so a subclass may pass only ids 0 and 1 to
    // updateRegistration.
    super(_bindingComponent, _root, 2);
    this.container = container;
    this.divider = divider;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.card = card;
    this.legLayout = legLayout;
    this.passengerLayout = passengerLayout;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
    this.actionLayout = actionLayout;
    this.cardContent = cardContent;
    this.overlay = overlay;
  }

}
