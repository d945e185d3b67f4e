/*
 * Fills the trip details layout from a TripViewModel and a TrafficMessagesViewModel. Setters and
 * LiveData change callbacks only OR bits into mDirtyFlags under the lock and request a rebind;
 * executeBindings takes the bits, works out per group which model values to read, then writes only
 * the views whose group matched. The trip model's destinationTitle and trip LiveData are observed
 * in slots 0 and 1, while its plain fields and the traffic model's message collection are read
 * only when a setter or invalidateAll marks them.
 */
package app.databinding;

import android.widget.ImageButton;
import android.content.res.Resources;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.NotesView;
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.TripResponse;

import com.google.android.material.card.MaterialCardView;

import adapters.TextBindingAdapters;

import java.util.AbstractCollection;
import java.util.List;

public final class TripDetailsBindingImpl extends TripBinding {
   /**
    * Maps view id keys to slots 11 to 18; slots 0 to 10 are filled from the layout's binding tags
    * by mapBindings.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131363385, 11);
      sViewsWithIds.put(2131363333, 12);
      sViewsWithIds.put(2131363030, 13);
      sViewsWithIds.put(2131362213, 14);
      sViewsWithIds.put(2131363301, 15);
      sViewsWithIds.put(2131362832, 16);
      sViewsWithIds.put(2131362833, 17);
      sViewsWithIds.put(2131362813, 18);
   }

   /**
    * Field id 0 is the only id accepted; it sets bit 1 so the next pass re-reads the destination
    * list and the ComposeView visibility.
    */
   private boolean onChangeTripModelDestinationTitle(androidx.lifecycle.LiveData destinationTitle, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   /**
    * Same rule for the trip LiveData, setting bit 2 for the real-time notes visibility.
    */
   private boolean onChangeTripModelTripLiveData(androidx.lifecycle.MutableLiveData tripLiveData, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   // Dirty bits: 1 = destination list, 2 = trip, 4 = trip model, 8 = traffic model, 16 = invalidate all
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // The bits are copied and cleared under the lock, so changes during this pass queue another
      // pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      TripViewModel tripModel = this.tripModel;
      TrafficMessagesViewModel trafficModel = this.trafficModel;
      AbstractCollection messages = null;
      int composeVisibility;
      MyObservableArrayList legs;
      int paddingTop;
      int firstVisibility;
      int notesVisibility;
      String subtitleText;
      Spannable titleText;
      String contentDescription;
      int labelVisibility;
      float cardRadius;
      // 0x17 is bits 1, 2, 4 and 16, any change on the trip model side; when none are set, every
      // trip-side value takes the defaults in the final else.
      if ((0x17L & dirtyFlags) != 0L) {
         // 0x15 is bits 1, 4 and 16: a new destination list, a new trip model or a full
         // invalidate.
         long destinationFlags = dirtyFlags & 0x15L;
         if (destinationFlags != 0L) {
            androidx.lifecycle.LiveData destinationTitle;
            if (tripModel != null) {
               destinationTitle = tripModel.destinationTitle;
            } else {
               destinationTitle = null;
            }
            // Observes the LiveData in slot 0, so each later value comes back through
            // onFieldChange(0) as bit 1; a null model gives a null source and a null list.
            this.updateLiveDataRegistration(0, destinationTitle);
            List value;
            if (destinationTitle != null) {
               value = (List) destinationTitle.getValue();
            } else {
               value = null;
            }
            boolean empty;
            // A null list counts as not empty, so the ComposeView stays visible with no model or
            // no value; only a present but empty list hides it. Example: an empty list gives empty
            // true and visibility 8, View.GONE.
            if (value != null) {
               empty = value.isEmpty();
            } else {
               empty = false;
            }
            if (destinationFlags != 0L) {
               dirtyFlags |= empty ? 1024L : 512L;
            }
            if (empty) {
               composeVisibility = 8;
            } else {
               composeVisibility = 0;
            }
         } else {
            composeVisibility = 0;
         }
         // 0x14 is bits 4 and 16 only. legItems, the descriptions, headerOriginTime, first and
         // topPadding are plain fields, so they are re-read only on setTripModel or invalidateAll;
         // changing them on the same model shows nothing until one of those runs.
         long modelFlags = dirtyFlags & 0x14L;
         if (modelFlags != 0L) {
            boolean first;
            if (tripModel != null) {
               legs = tripModel.legItems;
               contentDescription = tripModel.tripDescriptionAccessibility;
               titleText = tripModel.tripDescription;
               subtitleText = tripModel.headerOriginTime;
               first = tripModel.first;
               paddingTop = tripModel.topPadding;
            } else {
               legs = null;
               contentDescription = null;
               titleText = null;
               subtitleText = null;
               first = false;
               paddingTop = 0;
            }
            if (modelFlags != 0L) {
               dirtyFlags |= first ? 86016L : 43008L;
            }
            // first flips three views together. Example: first true hides layoutLabel and icon and
            // shows firstIndicator; first false does the reverse. A null model counts as not
            // first.
            labelVisibility = first ? View.GONE : View.VISIBLE;
            firstVisibility = first ? View.VISIBLE : View.GONE;
            Resources resources;
            int dimenId;
            // The card radius comes from one of two dimension resources chosen by first, read
            // through the card's own Resources.
            if (first) {
               resources = this.card.getResources();
               dimenId = 2131166022;
            } else {
               resources = this.card.getResources();
               dimenId = 2131165276;
            }
            cardRadius = resources.getDimension(dimenId);
         } else {
            legs = null;
            contentDescription = null;
            titleText = null;
            subtitleText = null;
            labelVisibility = 0;
            paddingTop = 0;
            firstVisibility = 0;
            cardRadius = 0.0F;
         }
         // 0x16 is bits 2, 4 and 16: a new trip value, a new model or a full invalidate.
         long tripFlags = dirtyFlags & 0x16L;
         if (tripFlags != 0L) {
            androidx.lifecycle.MutableLiveData tripLiveData;
            if (tripModel != null) {
               tripLiveData = tripModel.getTripLiveData();
            } else {
               tripLiveData = null;
            }
            this.updateLiveDataRegistration(1, tripLiveData);
            TripResponse.Trip trip;
            if (tripLiveData != null) {
               trip = (TripResponse.Trip) tripLiveData.getValue();
            } else {
               trip = null;
            }
            boolean hasRealTimeNotes;
            // No model, no LiveData or no trip value all mean no real-time notes, so
            // realTimeNotesView is hidden.
            if (trip != null) {
               hasRealTimeNotes = trip.getHasRealTimeNotes();
            } else {
               hasRealTimeNotes = false;
            }
            if (tripFlags != 0L) {
               dirtyFlags |= hasRealTimeNotes ? 256L : 128L;
            }
            notesVisibility = hasRealTimeNotes ? View.VISIBLE : View.GONE;
         } else {
            notesVisibility = 0;
         }
      } else {
         legs = null;
         contentDescription = null;
         titleText = null;
         subtitleText = null;
         notesVisibility = 0;
         composeVisibility = 0;
         cardRadius = 0.0F;
         labelVisibility = 0;
         paddingTop = 0;
         firstVisibility = 0;
      }
      // 0x18 is bits 8 and 16. messages is not registered as an observable, so adding or removing
      // messages does not rebind; visibility is recomputed only on setTrafficModel or
      // invalidateAll. A null model or collection counts as not empty and keeps the container
      // visible.
      long trafficFlags = dirtyFlags & 0x18L;
      int trafficVisibility;
      if (trafficFlags != 0L) {
         if (trafficModel != null) {
            messages = trafficModel.messages;
         }
         boolean empty;
         if (messages != null) {
            empty = messages.isEmpty();
         } else {
            empty = false;
         }
         if (trafficFlags != 0L) {
            dirtyFlags |= empty ? 64L : 32L;
         }
         if (empty) {
            trafficVisibility = 8;
         } else {
            trafficVisibility = 0;
         }
      } else {
         trafficVisibility = 0;
      }

      // One block writes every model-field view, so a model swap resets margin, visibilities,
      // legs, card radius, texts and the title's content description together.
      if ((dirtyFlags & 0x14L) != 0L) {
         DataBindingAdaptersKt.setTopMargin(this.composeView, paddingTop);
         this.firstIndicator.setVisibility(firstVisibility);
         this.layoutLabel.setVisibility(labelVisibility);
         this.icon.setVisibility(labelVisibility);
         DataBindingAdaptersKt.setLegs(this.layoutLegs, legs, 2131559155);
         this.card.setRadius(cardRadius);
         TextBindingAdapters.setText(this.subtitle, subtitleText);
         TextBindingAdapters.setText(this.title, titleText);
         if (ViewDataBinding.getBuildSdkInt() >= 4) {
            this.title.setContentDescription(contentDescription);
         }
      }

      // The remaining groups are applied separately, so a LiveData change touches only its own
      // view: bit 1 the ComposeView, bit 2 realTimeNotesView.
      if ((dirtyFlags & 0x15L) != 0L) {
         this.composeView.setVisibility(composeVisibility);
      }

      if ((dirtyFlags & 0x16L) != 0L) {
         this.realTimeNotesView.setVisibility(notesVisibility);
      }

      if ((dirtyFlags & 0x18L) != 0L) {
         this.trafficContainer.setVisibility(trafficVisibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   /**
    * Bit 16 matches every mask in executeBindings (0x17, 0x15, 0x14, 0x16, 0x18), so the next pass
    * refreshes all views.
    */
   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is destinationTitle and slot 1 the trip LiveData, the same slots executeBindings
      // registers them in.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            return this.onChangeTripModelTripLiveData((androidx.lifecycle.MutableLiveData) object, fieldId);
         }
      } else {
         return this.onChangeTripModelDestinationTitle((androidx.lifecycle.LiveData) object, fieldId);
      }
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 6 sets the trip model and 5 the traffic model; other ids return false.
      if (6 == variableId) {
         this.setTripModel((TripViewModel) variable);
         return true;
      } else if (5 == variableId) {
         this.setTrafficModel((TrafficMessagesViewModel) variable);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setTrafficModel(TrafficMessagesViewModel trafficModel) {
      this.trafficModel = trafficModel;
      synchronized (this) {
         // Bit 8 reaches only the 0x18 mask, so only trafficContainer is recomputed.
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(5);
      this.requestRebind();
   }

   @Override
   public final void setTripModel(TripViewModel tripModel) {
      this.tripModel = tripModel;
      synchronized (this) {
         // Bit 4 matches the 0x15, 0x14 and 0x16 masks, so one swap re-registers both LiveData
         // slots on the new model and recomputes every trip-side view. Example: a first trip with
         // an empty destination list and no notes ends with firstIndicator shown and layoutLabel,
         // icon, ComposeView and realTimeNotesView hidden.
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }

   public TripDetailsBindingImpl(DataBindingComponent bindingComponent, View root, ComposeView composeView, View firstIndicator, ConstraintLayout layoutLabel, AppCompatImageView icon, LinearLayout layoutLegs, MaterialCardView card, View realTimeNotesView, NotesView notesView, View trafficContainer, TrafficMessageView trafficView, TextView subtitle, TextView title, HafasTripView tripView) {
      super(bindingComponent, root, composeView, firstIndicator, layoutLabel, icon, layoutLegs, card, realTimeNotesView, notesView, trafficContainer, trafficView, subtitle, title, tripView);
   }

   public TripDetailsBindingImpl(View root) {
      // Count 19 for indices 0 to 18. Several widget types here come from this app's own
      // packages (NotesView, TrafficMessageView, HafasTripView), so those casts depend
      // on the matching classes being used in the layout.
      // Argument order follows the constructor. Three plain Views (view9, view7, view6)
      // share a type and would compile in any order.
      this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
   }

   private TripDetailsBindingImpl(View root, Object[] bindings) {
      this(null, root, (ComposeView) bindings[10], (View) bindings[9], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[5], (LinearLayout) bindings[8], (MaterialCardView) bindings[1], (View) bindings[7], (NotesView) bindings[13], (View) bindings[6], (TrafficMessageView) bindings[12], (TextView) bindings[4], (TextView) bindings[3], (HafasTripView) bindings[11]);
      ConstraintLayout layout14 = (ConstraintLayout) bindings[14];
      ImageButton imageButton18 = (ImageButton) bindings[18];
      ImageButton imageButton16 = (ImageButton) bindings[16];
      ImageButton imageButton17 = (ImageButton) bindings[17];
      TextView textView15 = (TextView) bindings[15];
      // invalidateAll below replaces this with 16, so the first executeBindings fills every view.
      this.mDirtyFlags = -1L;
      ((View) bindings[1]).setTag(null);
      ((View) bindings[2]).setTag(null);
      ((View) bindings[3]).setTag(null);
      ((View) bindings[4]).setTag(null);
      ((View) bindings[5]).setTag(null);
      ((View) bindings[6]).setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      ((View) bindings[7]).setTag(null);
      ((View) bindings[8]).setTag(null);
      ((View) bindings[9]).setTag(null);
      ((View) bindings[10]).setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }
}
