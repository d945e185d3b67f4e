/*
 * Holds typed references to the views of a timetable layout: a long list of final fields that the
 * constructor copies from its arguments one by one, plus a LegViewModel variable left for other
 * code to set. The class has no binding logic of its own. Executing bindings, tracking dirty state
 * and handling field changes fall to a concrete subclass, which also supplies the views in the
 * constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.LegViewModel;

public abstract class TimetableViewBinding extends ViewDataBinding {

  /**
   * Mutable and not set in the constructor, so code that reads it before assignment sees null.
   */
  public LegViewModel viewModel;
  /**
   * Fields are declared in the same order as the constructor parameters, which keeps the two lists
   * easy to compare when a view is added or removed.
   */
  public final TextView titleText;
  public final AppCompatImageView backButton;
  public final Space spacerTop;
  public final TextView subtitleText;
  public final TextView dateText;
  public final AppCompatImageView favoriteIcon;
  public final TextView timeText;
  public final AppCompatImageView shareIcon;
  public final AppCompatImageView menuIcon;
  public final ConstraintLayout headerLayout;
  public final AppCompatImageView arrowIcon;
  public final AppCompatImageView infoIcon;
  public final AppCompatImageView closeIcon;
  public final LinearLayout sectionLayout;
  public final AppCompatImageView editIcon;
  public final ConstraintLayout detailsLayout;
  /**
   * The three separators, like the two dividers, are typed as plain View, so any view class the
   * layout uses at those positions is accepted.
   */
  public final View separatorA;
  public final View separatorB;
  public final View separatorC;
  public final Space spacerBottom;
  public final View dividerTop;
  public final View dividerBottom;
  public final AppCompatImageView warningIcon;
  public final AppCompatImageView alertIcon;
  public final ConstraintLayout statusLayout;
  public final TextView statusText;
  public final ConstraintLayout routeLayout;
  public final ConstraintLayout stopLayout;
  public final TextView fromText;
  public final TextView toText;
  public final TextView durationText;
  public final ConstraintLayout footerLayout;
  /**
   * logoImage and mapImage are plain ImageView, unlike the AppCompatImageView icons, so the views
   * passed for them need only be ImageView instances.
   */
  public final ImageView logoImage;
  public final Space spacerEnd;
  /**
   * primaryButton and secondaryButton share a type, so only their position in the argument list
   * decides which view each field holds.
   */
  public final Button primaryButton;
  public final Button secondaryButton;
  public final ImageView mapImage;
  public final AppCompatImageView ticketIcon;
  public final TextView priceText;
  public final ConstraintLayout priceLayout;
  public final TextView noteText;
  public final AppCompatImageView noteIcon;

  /**
   * Arguments are taken by position only. Runs of the same type accept a swapped argument without
   * a compile error: fromText, toText and durationText; separatorA to separatorC; and
   * primaryButton and secondaryButton. Callers must keep this exact order.
   */
  public TimetableViewBinding(DataBindingComponent bindingComponent,
                              View root,
                              TextView titleText, AppCompatImageView backButton,
                              Space spacerTop, TextView subtitleText,
                              TextView dateText, AppCompatImageView favoriteIcon,
                              TextView timeText, AppCompatImageView shareIcon,
                              AppCompatImageView menuIcon, ConstraintLayout headerLayout,
                              AppCompatImageView arrowIcon, AppCompatImageView infoIcon,
                              AppCompatImageView closeIcon,
                              LinearLayout sectionLayout, AppCompatImageView editIcon,
                              ConstraintLayout detailsLayout, View separatorA,
                              View separatorB, View separatorC,
                              Space spacerBottom, View dividerTop,
                              View dividerBottom, AppCompatImageView warningIcon,
                              AppCompatImageView alertIcon, ConstraintLayout statusLayout,
                              TextView statusText, ConstraintLayout routeLayout,
                              ConstraintLayout stopLayout, TextView fromText,
                              TextView toText,
                              TextView durationText,
                              ConstraintLayout footerLayout,
                              ImageView logoImage, Space spacerEnd,
                              Button primaryButton, Button secondaryButton,
                              ImageView mapImage, AppCompatImageView ticketIcon,
                              TextView priceText, ConstraintLayout priceLayout,
                              TextView noteText, AppCompatImageView noteIcon) {
    // The third argument reserves eleven local field slots, so a subclass may register observables
    // under ids 0 to 10.
    super(bindingComponent, root, 11);
    this.titleText = titleText;
    this.backButton = backButton;
    this.spacerTop = spacerTop;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.favoriteIcon = favoriteIcon;
    this.timeText = timeText;
    this.shareIcon = shareIcon;
    this.menuIcon = menuIcon;
    this.headerLayout = headerLayout;
    this.arrowIcon = arrowIcon;
    this.infoIcon = infoIcon;
    this.closeIcon = closeIcon;
    this.sectionLayout = sectionLayout;
    this.editIcon = editIcon;
    this.detailsLayout = detailsLayout;
    this.separatorA = separatorA;
    this.separatorB = separatorB;
    this.separatorC = separatorC;
    this.spacerBottom = spacerBottom;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.warningIcon = warningIcon;
    this.alertIcon = alertIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.routeLayout = routeLayout;
    this.stopLayout = stopLayout;
    this.fromText = fromText;
    this.toText = toText;
    this.durationText = durationText;
    this.footerLayout = footerLayout;
    this.logoImage = logoImage;
    this.spacerEnd = spacerEnd;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.mapImage = mapImage;
    this.ticketIcon = ticketIcon;
    this.priceText = priceText;
    this.priceLayout = priceLayout;
    this.noteText = noteText;
    this.noteIcon = noteIcon;
  }
}
