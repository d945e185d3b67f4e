/*
 * Abstract binding for the trip details layout: it holds the card, title and subtitle texts, a leg
 * container, notes and traffic views, a ComposeView and a HafasTripView, together with two
 * variables, a TripViewModel and a TrafficMessagesViewModel. The setters are abstract, so the
 * subclass decides which dirty bits each sets and how the views are filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class TripBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public TripViewModel tripModel;
   public TrafficMessagesViewModel trafficModel;
   public final ComposeView composeView;
   public final View firstIndicator;
   public final ConstraintLayout layoutLabel;
   public final AppCompatImageView icon;
   public final LinearLayout layoutLegs;
   public final MaterialCardView card;
   public final View realTimeNotesView;
   public final NotesView notesView;
   public final View trafficContainer;
   public final TrafficMessageView trafficView;
   public final TextView subtitle;
   public final TextView title;
   public final HafasTripView tripView;

   static {
      DEFAULT_VALUE = 0;
   }

   public static TripBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Uses the data binding library's inflate path with a null component, so the concrete
      // subclass returned is the one the generated mapper picks for timetable_trip_fragment.
      return ViewDataBinding.inflateInternal(inflater, R.layout.timetable_trip_fragment, root, attachToRoot, null);
   }

   public TripBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView, View firstIndicator, ConstraintLayout layoutLabel, AppCompatImageView icon, LinearLayout layoutLegs, MaterialCardView card, View realTimeNotesView, NotesView notesView, View trafficContainer, TrafficMessageView trafficView, TextView subtitle, TextView title, HafasTripView tripView) {
      // Reserves two observable slots for the subclass; TripDetailsBindingImpl uses slot 0 for the
      // destination title LiveData and slot 1 for the trip LiveData.
      super(bindingComponent, root, 2);
      this.composeView = composeView;
      this.firstIndicator = firstIndicator;
      this.layoutLabel = layoutLabel;
      this.icon = icon;
      this.layoutLegs = layoutLegs;
      this.card = card;
      this.realTimeNotesView = realTimeNotesView;
      this.notesView = notesView;
      this.trafficContainer = trafficContainer;
      this.trafficView = trafficView;
      this.subtitle = subtitle;
      this.title = title;
      this.tripView = tripView;
   }

   public abstract void setTrafficModel(TrafficMessagesViewModel trafficModel);

   public abstract void setTripModel(TripViewModel tripModel);
}
