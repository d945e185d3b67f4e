/*
 * Binds a CicoCountdownViewModel to a circular progress indicator and a text label. setCico,
 * onFieldChange and invalidateAll only set bits in mDirtyFlags under the object lock and request a
 * rebind; executeBindings later takes those bits, reads the model's label and remaining seconds,
 * and writes only to the views whose inputs changed. The two observables sit in local slots 0 and
 * 1, so their change events come back through onFieldChange. Of the mapped views, only progress
 * and txtLabel are kept.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import adapters.TextBindingAdapters;

public final class CicoProgressBinding extends CicoBinding {
   /**
    * Maps view id keys to slot indices 3 to 9 of the array mapBindings fills; the lower slots come
    * from the layout's binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;
   public final CircularProgressIndicator progress;
   public final TextView txtLabel;

   static {
      sViewsWithIds.put(2131361978, 3);
      sViewsWithIds.put(2131362497, 4);
      sViewsWithIds.put(2131362573, 5);
      sViewsWithIds.put(2131362220, 6);
      sViewsWithIds.put(2131363300, 7);
      sViewsWithIds.put(2131362380, 8);
      sViewsWithIds.put(2131362226, 9);
   }

   public CicoProgressBinding(View root) {
      super(2, root, null);
      // The all-ones value marks everything dirty during construction; invalidateAll at the end
      // replaces it with 8, the invalidate-all bit, which every mask in executeBindings matches.
      this.mDirtyFlags = -1L;
      Object[] bindings = ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds);
      ConstraintLayout layout = (ConstraintLayout) bindings[3];
      TextView secondaryText = (TextView) bindings[6];
      Button firstButton = (Button) bindings[9];
      Button secondButton = (Button) bindings[8];
      TextView firstText = (TextView) bindings[4];
      TextView secondText = (TextView) bindings[5];
      FrameLayout frame = (FrameLayout) bindings[7];
      ((MaterialCardView) bindings[0]).setTag(null);
      this.progress = (CircularProgressIndicator) bindings[1];
      // Bound views have their tags cleared once mapBindings has used them to find the views.
      this.progress.setTag(null);
      this.txtLabel = (TextView) bindings[2];
      this.txtLabel.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Field id 0 is the whole-object change an ObservableField reports; it sets bit 1 and returns
    * true so a rebind follows, while any other id is ignored.
    */
   private boolean onChangeCicoRemainingLabel(ObservableField remainingLabel, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeCicoRemainingSeconds(ObservableInt remainingSeconds, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   // Dirty bits: 1 = label, 2 = remaining seconds, 4 = view model, 8 = invalidate all
   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Bits are read and cleared under the lock, so a change arriving while this pass runs sets
      // fresh bits for another pass instead of being lost.
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      CicoCountdownViewModel cico = this.cico;
      ObservableInt remainingSeconds = null;
      String label = null;
      int max = 0;
      int progressValue = 0;
      if ((0xfL & dirtyFlags) != 0L) {
         // Mask 0xd covers label, model swap and invalidate-all. Example: a new cico sets bit 4,
         // and 4 & 0xd is nonzero, so the label is re-read and re-registered; a seconds tick sets
         // only bit 2 and skips this.
         if ((dirtyFlags & 0xdL) != 0L) {
            ObservableField remainingLabel;
            if (cico != null) {
               remainingLabel = cico.remainingLabel;
            } else {
               remainingLabel = null;
            }
            this.updateRegistration(0, remainingLabel);
            if (remainingLabel != null) {
               label = (String) remainingLabel.get();
            } else {
               label = null;
            }
         } else {
            label = null;
         }
         // The max is a plain field, not an observable, so under mask 0xc it is refreshed only on
         // a model swap or a full invalidate.
         if ((dirtyFlags & 0xcL) != 0L && cico != null) {
            max = cico.tickIntervalMillis;
         }
         if ((dirtyFlags & 0xeL) != 0L) {
            if (cico != null) {
               remainingSeconds = cico.remainingSeconds;
            }
            this.updateRegistration(1, remainingSeconds);
            if (remainingSeconds != null) {
               // A null model or null field leaves progressValue at 0, so the indicator is reset
               // to 0.
               progressValue = remainingSeconds.get();
            }
         }
      }

      if ((0xcL & dirtyFlags) != 0L) {
         this.progress.setMax(max);
      }

      if ((dirtyFlags & 0xeL) != 0L) {
         this.progress.setProgress(progressValue);
      }

      if ((dirtyFlags & 0xdL) != 0L) {
         TextBindingAdapters.setText(this.txtLabel, label);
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

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot 0 is the label and slot 1 the remaining seconds, matching the updateRegistration
      // calls in executeBindings.
      if (localFieldId != 0) {
         if (localFieldId == 1) {
            return this.onChangeCicoRemainingSeconds((ObservableInt) object, fieldId);
         }
      } else {
         return this.onChangeCicoRemainingLabel((ObservableField) object, fieldId);
      }
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 6 routes to setCico; any other id returns false to report it was not handled.
      if (6 == variableId) {
         this.setCico((CicoCountdownViewModel) variable);
         return true;
      }
      return false;
   }

   @Override
   public final void setCico(CicoCountdownViewModel cico) {
      this.cico = cico;
      synchronized (this) {
         // Bit 4 matches all three masks, so the next pass re-reads label, max and progress from
         // the new model.
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(6);
      this.requestRebind();
   }
}
