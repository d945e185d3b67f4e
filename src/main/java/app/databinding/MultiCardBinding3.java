/*
 * Fills a card layout from a MulticardViewModel2 and routes two button clicks back into it.
 * mDirtyFlags has one bit for each of three watched objects (travellerSummary, ticketSummary,
 * travellerSummaryList), one for a new view model and one for full invalidation. onFieldChange,
 * setViewModel and invalidateAll set these bits. executeBindings takes and clears them under the
 * lock, recomputes the affected values and writes only the views they cover. The title, the
 * multicard texts and the three item lists are plain reads, refreshed only when the model is
 * replaced or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.OnClickCallback;
import callback.OnClickListener;
import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout;
import ch.mnc.zvv.oneapp.business.multicards.MulticardAddEnabledBinding;
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2;
import ch.mnc.zvv.oneapp.business.multicards.MulticardUnavailableBinding;
import ch.mnc.zvv.oneapp.business.multicards.MulticardSummaryText;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.Multicard;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

import com.google.android.material.card.MaterialCardView;

public final class MultiCardBinding3 extends MultiCardBaseBinding implements OnClickCallback {
   // Views without bindings, mapped by id to their binding index
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Bit layout: 0x1 travellerSummary, 0x2 ticketSummary, 0x4 travellerSummaryList, 0x8 view model
    * set, 0x10 full invalidation. executeBindings adds 0x20/0x40 and 0x80/0x100 to its local copy
    * to record branch outcomes. Starts at -1 and is replaced by 0x10 when the constructor calls
    * invalidateAll.
    */
   public long mDirtyFlags = -1L;
   /**
    * Created with this binding and id 2 and attached to infoButton. In OnClickCallback, id 2 posts
    * the multicard to selectedStopLiveData.
    */
   public final OnClickListener mCallback2;
   /**
    * Created with this binding and id 1 and attached to addFcts. In OnClickCallback, id 1 posts
    * the multicard to stopLiveData.
    */
   public final OnClickListener mCallback1;

   static {
      // Four view ids that carry no expressions get indices 15 to 18, after the bound views at 0
      // to 14. This fills the 19-slot array that mapBindings builds.
      sViewsWithIds.put(2131362668, 15);
      sViewsWithIds.put(2131361978, 16);
      sViewsWithIds.put(2131363095, 17);
      sViewsWithIds.put(2131363026, 18);
   }

   public MultiCardBinding3(View root) {
      // mapBindings gathers 19 views: indices 0 to 14 from the layout's binding tags, and 15 to 18
      // from the ids in sViewsWithIds.
      this(root, ViewDataBinding.mapBindings(null, root, 19, null, sViewsWithIds));
   }

   private MultiCardBinding3(View root, Object[] views) {
      // Each array entry is cast to the type its base field expects. The order follows the base
      // constructor's parameters, not the array index.
      super(null, root, (AppCompatImageButton) views[3], (Button) views[14], (TextView) views[11],
            (LinearLayout) views[1], (TextView) views[13], (LinearLayout) views[12],
            (AppCompatImageButton) views[2], (TextView) views[6], (View) views[10], (TextView) views[5],
            (TextView) views[4], (AppCompatImageButton) views[8], (TextView) views[7], (LinearLayout) views[9]);
      ConstraintLayout container = (ConstraintLayout) views[16];
      MaterialCardView card = (MaterialCardView) views[15];
      SquareRotatedLayout counter = (SquareRotatedLayout) views[18];
      View guide = (View) views[17];
      infoButton.setTag(null);
      buttonMore.setTag(null);
      title.setTag(null);
      detailItems.setTag(null);
      ((ConstraintLayout) views[0]).setTag(null);
      verticalInfo.setTag(null);
      extras.setTag(null);
      addFcts.setTag(null);
      price.setTag(null);
      div.setTag(null);
      classAndPriceCategory.setTag(null);
      tripDuration.setTag(null);
      ticketsButton.setTag(null);
      ticketsLabel.setTag(null);
      ticketItems.setTag(null);
      // The bound views' tags were cleared above. setRootTag stores this binding on the root view
      // so it can be found from that view.
      this.setRootTag(root);
      // Both listeners exist before invalidateAll. The first pass, which attaches them under bit
      // 0x10, therefore never sees null.
      this.mCallback2 = new OnClickListener(this, 2);
      this.mCallback1 = new OnClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final void OnClickCallback(int callbackId, View view) {
      // Id 1 posts the view model's multicard to stopLiveData, and id 2 posts it to
      // selectedStopLiveData. Any other id, or a null view model, does nothing. mViewModel is read
      // at click time, so listeners attached once still reach a model set later.
      if (callbackId != 1) {
         if (callbackId == 2) {
            MulticardViewModel2 viewModel = this.mViewModel;
            if (viewModel != null) {
               viewModel.selectedStopLiveData.setValue(viewModel.multicard);
               return;
            }
         }
      } else {
         MulticardViewModel2 viewModel = this.mViewModel;
         if (viewModel != null) {
            viewModel.stopLiveData.setValue(viewModel.multicard);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Take the pending flags and reset them
      synchronized (this) {
         // Copying and zeroing under the lock keeps a change flagged during this pass for the next
         // pass instead of losing it.
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      MulticardViewModel2 viewModel = this.mViewModel;
      Boolean noValue = null;
      int titleRes;
      MyObservableArrayList ticketItemList;
      MyObservableArrayList detailItemList;
      MyObservableArrayList extraList;
      String verticalInfoText;
      String priceText;
      String durationText;
      boolean buttonEnabled;
      int ticketsVisibility;
      int infoVisibility;
      String travellerSummary;
      String categoryText;
      // 0x1f covers all five input bits. If none is set, every value keeps its default, and since
      // each view write below uses a mask inside these bits, no view is touched.
      if ((0x1fL & dirtyFlags) != 0L) {
         if ((dirtyFlags & 0x19L) != 0L) {
            MulticardSummaryText viewModelTravellerSummary;
            if (viewModel != null) {
               viewModelTravellerSummary = viewModel.travellerSummary;
            } else {
               viewModelTravellerSummary = null;
            }
            // Slot 0 watches travellerSummary, so its changes return as bit 0x1. Its value becomes
            // buttonMore's text.
            updateRegistration(0, viewModelTravellerSummary);
            if (viewModelTravellerSummary != null) {
               travellerSummary = viewModelTravellerSummary.get();
            } else {
               travellerSummary = null;
            }
         } else {
            travellerSummary = null;
         }
         long detailsFlags = dirtyFlags & 0x18L;
         // Starts as 8 (GONE). The ticket step below lowers it to 0 when ticketSummary holds false
         // or null.
         ticketsVisibility = 8;
         if (detailsFlags != 0L) {
            Multicard multicard;
            if (viewModel != null) {
               // None of these reads is registered, so they refresh only on 0x18 (new view model
               // or invalidation).
               titleRes = viewModel.getTitleResId();
               multicard = viewModel.multicard;
               ticketItemList = viewModel.ticketItems;
               detailItemList = viewModel.getDescriptionItems();
               extraList = viewModel.getTravellerItems();
            } else {
               titleRes = 0;
               multicard = null;
               ticketItemList = null;
               detailItemList = null;
               extraList = null;
            }
            String priceValue;
            String additionalInfo;
            String duration;
            if (multicard != null) {
               priceValue = multicard.getPrice();
               additionalInfo = multicard.getAdditionalInfo();
               categoryText = multicard.getClassAndPriceCategory();
               duration = multicard.duration();
               verticalInfoText = multicard.getVerticalInfo();
            } else {
               verticalInfoText = null;
               priceValue = null;
               additionalInfo = null;
               categoryText = null;
               duration = null;
            }
            // The price string resource is formatted even when priceValue is null, for example
            // when the multicard is null.
            priceText = price.getResources().getString(2131953048, priceValue);
            int noAdditionalInfo;
            // Worked case: getAdditionalInfo() returning null gives 1 and hides infoButton (8).
            // Any non-null string, even an empty one, gives 0 and shows it.
            if (additionalInfo == null) {
               noAdditionalInfo = 1;
            } else {
               noAdditionalInfo = 0;
            }
            durationText = tripDuration.getResources().getString(2131952951, duration);
            if (detailsFlags != 0L) {
               dirtyFlags |= noAdditionalInfo != 0 ? 64L : 32L;
            }
            if (noAdditionalInfo != 0) {
               infoVisibility = 8;
            } else {
               infoVisibility = 0;
            }
         } else {
            verticalInfoText = null;
            ticketItemList = null;
            detailItemList = null;
            extraList = null;
            priceText = null;
            durationText = null;
            categoryText = null;
            titleRes = 0;
            infoVisibility = 0;
         }
         // 0x1a groups ticketSummary, view model and invalidation.
         long unavailableFlags = dirtyFlags & 0x1aL;
         if (unavailableFlags != 0L) {
            MulticardUnavailableBinding viewModelTicketsUnavailable;
            if (viewModel != null) {
               viewModelTicketsUnavailable = viewModel.ticketSummary;
            } else {
               viewModelTicketsUnavailable = null;
            }
            updateRegistration(1, viewModelTicketsUnavailable);
            // Worked case: ticketSummary true keeps ticketsVisibility at 8 (GONE). false, an unset
            // value or no view model unboxes to false and gives 0 (VISIBLE).
            boolean ticketsUnavailable = ViewDataBinding.safeUnbox(viewModelTicketsUnavailable != null ? (Boolean) viewModelTicketsUnavailable.get() : null);
            if (unavailableFlags != 0L) {
               dirtyFlags |= ticketsUnavailable ? 256L : 128L;
            }
            if (!ticketsUnavailable) {
               ticketsVisibility = 0;
            }
         } else {
            ticketsVisibility = 0;
         }
         if ((dirtyFlags & 0x1cL) != 0L) {
            MulticardAddEnabledBinding viewModelButtonEnabled;
            if (viewModel != null) {
               viewModelButtonEnabled = viewModel.travellerSummaryList;
            } else {
               viewModelButtonEnabled = null;
            }
            updateRegistration(2, viewModelButtonEnabled);
            // buttonMore is enabled only when travellerSummaryList holds true. null, or no view
            // model, disables it.
            buttonEnabled = ViewDataBinding.safeUnbox(viewModelButtonEnabled != null ? (Boolean) viewModelButtonEnabled.get() : noValue);
         } else {
            buttonEnabled = false;
         }
      } else {
         categoryText = null;
         verticalInfoText = null;
         ticketItemList = null;
         detailItemList = null;
         extraList = null;
         priceText = null;
         travellerSummary = null;
         durationText = null;
         buttonEnabled = false;
         ticketsVisibility = 0;
         titleRes = 0;
         infoVisibility = 0;
      }
      // Listeners are attached only on full invalidation, the constructor's first pass. A new view
      // model needs no reattach because OnClickCallback reads mViewModel at click time.
      if ((dirtyFlags & 0x10L) != 0L) {
         infoButton.setOnClickListener(mCallback2);
         addFcts.setOnClickListener(mCallback1);
      }
      if ((dirtyFlags & 0x18L) != 0L) {
         infoButton.setVisibility(infoVisibility);
         // A title id of 0 clears the text, because setText(int) would look up resource 0 and
         // throw.
         if (titleRes != 0) {
            title.setText(titleRes);
         } else {
            title.setText(null);
         }
         // Each list is passed to bindObservableList with its own item layout resource id.
         DataBindingAdaptersKt.bindObservableList(detailItems, detailItemList, 2131558789);
         TextViewBindingAdapter.setText(verticalInfo, verticalInfoText);
         DataBindingAdaptersKt.bindObservableList(extras, extraList, 2131559877);
         TextViewBindingAdapter.setText(price, priceText);
         TextViewBindingAdapter.setText(classAndPriceCategory, categoryText);
         TextViewBindingAdapter.setText(tripDuration, durationText);
         DataBindingAdaptersKt.bindObservableList(ticketItems, ticketItemList, 2131559226);
      }
      if ((dirtyFlags & 0x1cL) != 0L) {
         buttonMore.setEnabled(buttonEnabled);
      }
      if ((dirtyFlags & 0x19L) != 0L) {
         TextViewBindingAdapter.setText(buttonMore, travellerSummary);
      }
      // The divider, tickets button, label and item list share one visibility value, so they show
      // and hide together.
      if ((dirtyFlags & 0x1aL) != 0L) {
         div.setVisibility(ticketsVisibility);
         ticketsButton.setVisibility(ticketsVisibility);
         ticketsLabel.setVisibility(ticketsVisibility);
         ticketItems.setVisibility(ticketsVisibility);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Assigns 0x10, which every view mask (0x10, 0x18, 0x19, 0x1a, 0x1c) contains. The next
         // pass therefore rewrites every view and reattaches the listeners.
         this.mDirtyFlags = 16L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slots map to bits: 0 travellerSummary sets 0x1, 1 ticketSummary sets 0x2, 2
      // travellerSummaryList sets 0x4. Only fieldId 0 marks a bit, and returning true lets the
      // framework schedule a rebind.
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId == 2) {
               ObservableField buttonEnabled = (ObservableField) object;
               if (fieldId == 0) {
                  synchronized (this) {
                     mDirtyFlags |= 4L;
                     return true;
                  }
               }
            }
         } else {
            ObservableField ticketsUnavailable = (ObservableField) object;
            if (fieldId == 0) {
               synchronized (this) {
                  mDirtyFlags |= 2L;
                  return true;
               }
            }
         }
      } else {
         ObservableField travellerSummary = (ObservableField) object;
         if (fieldId == 0) {
            synchronized (this) {
               mDirtyFlags |= 1L;
               return true;
            }
         }
      }
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Only variable id 6 is accepted. Other ids return false.
      if (6 == variableId) {
         this.setViewModel((MulticardViewModel2) variable);
         return true;
      }
      return false;
   }

   @Override
   public final void setViewModel(MulticardViewModel2 viewModel) {
      // 0x8 is part of masks 0x18, 0x19, 0x1a and 0x1c. A new model recomputes every view, but not
      // the listeners, which sit under 0x10 alone.
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 8L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
