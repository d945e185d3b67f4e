/*
 * Declares the views of an item layout as final fields, with a DepartureViewModel slot, and leaves
 * setViewModel abstract for a concrete binding. The constructor only assigns each view to its
 * field and reserves two observable slots in ViewDataBinding. A concrete binding can therefore
 * register at most ids 0 and 1 for the model's observables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureViewModel;

public abstract class DepartureItemBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final AppCompatImageView arrow;
   public final AppCompatImageView bell;
   public final ConstraintLayout cardContent;
   public final AppCompatImageView chevron;
   public final TextView delay;
   public final TextView departureTime;
   public final View divider;
   public final ConstraintLayout headerLayout;
   public final ImageView icon;
   public final ConstraintLayout leftContainer;
   public final TextView line;
   public final TextView lineNotes;
   public final TextView lineType;
   public final AppCompatImageView platformIcon;
   public final TextView platformText;
   public final View platformView;
   public final ConstraintLayout rightContainer;
   public final TextView status;
   public final AppCompatImageView statusIcon;
   public final AppCompatImageView starred;
   public final AppCompatImageView stopIcon;
   public final TextView title;
   /**
    * Starts null. Nothing in this class reads or writes it beyond the declaration, so filling it
    * falls to the concrete setViewModel.
    */
   public DepartureViewModel mViewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public DepartureItemBaseBinding(DataBindingComponent component, View root, AppCompatImageView arrow, ConstraintLayout cardContent,
         TextView delay, TextView departureTime, AppCompatImageView bell, TextView line, TextView lineNotes,
         AppCompatImageView chevron, AppCompatImageView platformIcon, AppCompatImageView starred,
         ConstraintLayout headerLayout, View divider, View platformView, TextView lineType, TextView platformText,
         ImageView icon, TextView status, AppCompatImageView stopIcon, AppCompatImageView statusIcon,
         TextView title, ConstraintLayout leftContainer, ConstraintLayout rightContainer) {
      // 2 is the local observable slot count. A subclass's updateRegistration calls must use ids 0
      // and 1.
      super(component, root, 2);
      this.arrow = arrow;
      this.cardContent = cardContent;
      this.delay = delay;
      this.departureTime = departureTime;
      this.bell = bell;
      this.line = line;
      this.lineNotes = lineNotes;
      this.chevron = chevron;
      this.platformIcon = platformIcon;
      this.starred = starred;
      this.headerLayout = headerLayout;
      this.divider = divider;
      this.platformView = platformView;
      this.lineType = lineType;
      this.platformText = platformText;
      this.icon = icon;
      this.status = status;
      this.stopIcon = stopIcon;
      this.statusIcon = statusIcon;
      this.title = title;
      this.leftContainer = leftContainer;
      this.rightContainer = rightContainer;
   }

   /**
    * Only the concrete binding knows its dirty-bit layout, so storing the model and scheduling a
    * rebind are left to it.
    */
   public abstract void setViewModel(DepartureViewModel viewModel);
}
