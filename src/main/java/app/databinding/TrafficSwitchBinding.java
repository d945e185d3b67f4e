/*
 * Binds one subscription row to a TrafficTransportLinesSubscriptionItemViewModel. Three observable
 * booleans fill listener slots 0 to 2: getSwitchBusy, isSubscribed and getSwitchVisible. Plain
 * getters supply the label text, its background and colour, the icon and the switch's content
 * description. While busy, the switch is hidden and the progress bar is shown. isSubscribed sets
 * the checked state, and getSwitchVisible sets whether the switch is enabled. setVariable and the
 * three field handlers only raise bits in mDirtyFlags; executeBindings reads and clears them under
 * the lock and writes just the views whose masks match.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.sharing.AdapterHolder;
import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

public final class TrafficSwitchBinding extends CardBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.labelText, 5);
  }

  /**
   * Passed to CompoundButtonBindingAdapter.setListeners on a full refresh. The adapter calls it
   * when the switch's checked state changes.
   */
  public androidx.databinding.InverseBindingListener toggleandroidCheckedAttrChanged;

  public TrafficSwitchBinding(DataBindingComponent bindingComponent, View root, SwitchCompat toggle,
      ProgressBar progressBar, AppCompatImageView iconView, TextView labelText) {
    super(bindingComponent, root, toggle, progressBar, iconView, labelText);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside every view mask (0x1a, 0x19, 0x1c and 0x18), so this alone rewrites
        // every view and reattaches the listener.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    // Sets the model inline. This is the only accepted id, and others return false with no state
    // changed.
    if (6 == variableId) {
      this.model = (TrafficTransportLinesSubscriptionItemViewModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(6);
      requestRebind();
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TrafficTransportLinesSubscriptionItemViewModel model = (TrafficTransportLinesSubscriptionItemViewModel) this.model;
    int toggleVisibility;
    boolean modelCheckedGet;
    String modelLabel;
    String modelContentDescription;
    int modelIconRes;
    boolean modelEnabledGet;
    int progressBarVisibility;
    Drawable modelBackground;
    int modelTextColor;

    if ((dirtyFlags & 0x1fL) != 0L) {
        // Mask 0x19 holds the busy bit, the model bit and the full-refresh bit. Example: a busy
        // change marks 0x1. 0x1 & 0x1a and 0x1 & 0x1c are both zero, so only the switch and
        // progress-bar visibilities are rewritten.
        long busyFlags = dirtyFlags & 0x19L;
        if (busyFlags != 0L) {
            ObservableBoolean modelBusy;
            if (model != null) {
                modelBusy = model.getSwitchBusy();
            } else {
                modelBusy = null;
            }
            // Slot 0 is re-registered against the current model's busy field, so the listener
            // follows a newly set model. A null model passes null.
            updateRegistration(0, modelBusy);

            boolean modelBusyGet;
            if (modelBusy != null) {
                modelBusyGet = modelBusy.get();
            } else {
                modelBusyGet = false;
            }
            if (busyFlags != 0L) {
                dirtyFlags |= modelBusyGet ? 0x140L : 0xa0L;
            }

            // while busy the progress bar takes the place of the switch
            toggleVisibility = modelBusyGet ? View.GONE : View.VISIBLE;
            progressBarVisibility = modelBusyGet ? View.VISIBLE : View.GONE;
        } else {
            // These 0s (View.VISIBLE) are never applied, because the visibilities are written only
            // under mask 0x19, which is clear on this path.
            toggleVisibility = 0;
            progressBarVisibility = 0;
        }

        // Mask 0x1a: the checked bit, the model bit or a full refresh. A missing model or field
        // reads as unchecked.
        if ((dirtyFlags & 0x1aL) != 0L) {
            ObservableBoolean modelChecked;
            if (model != null) {
                modelChecked = model.isSubscribed();
            } else {
                modelChecked = null;
            }
            updateRegistration(1, modelChecked);

            if (modelChecked != null) {
                modelCheckedGet = modelChecked.get();
            } else {
                modelCheckedGet = false;
            }
        } else {
            modelCheckedGet = false;
        }

        // getSwitchVisible is registered in slot 2 and its value goes to setEnabled below, not to
        // visibility. A missing model leaves the switch disabled.
        if ((dirtyFlags & 0x1cL) != 0L) {
            ObservableBoolean modelEnabled;
            if (model != null) {
                modelEnabled = model.getSwitchVisible();
            } else {
                modelEnabled = null;
            }
            updateRegistration(2, modelEnabled);

            if (modelEnabled != null) {
                modelEnabledGet = modelEnabled.get();
            } else {
                modelEnabledGet = false;
            }
        } else {
            modelEnabledGet = false;
        }

        // These getters are not observed. Their values are refreshed only by a new setVariable or
        // a full refresh (mask 0x18).
        if ((dirtyFlags & 0x18L) != 0L) {
            Integer modelIconResBoxed;
            if (model != null) {
                modelTextColor = model.getTransportNameColor();
                modelContentDescription = model.getTransportDescription();
                modelBackground = model.getTransportNameBackground();
                modelIconResBoxed = model.getTransportIcon();
                modelLabel = model.getTransportName();
            } else {
                modelLabel = null;
                modelContentDescription = null;
                modelBackground = null;
                modelIconResBoxed = null;
                // With no model the text colour is 0, which as an ARGB int is fully transparent.
                modelTextColor = 0;
            }
            // safeUnbox turns a null icon id into 0.
            modelIconRes = safeUnbox(modelIconResBoxed);
        } else {
            modelLabel = null;
            modelContentDescription = null;
            modelIconRes = 0;
            modelTextColor = 0;
            modelBackground = null;
        }
    } else {
        modelLabel = null;
        modelContentDescription = null;
        modelBackground = null;
        modelCheckedGet = false;
        toggleVisibility = 0;
        progressBarVisibility = 0;
        modelEnabledGet = false;
        modelIconRes = 0;
        modelTextColor = 0;
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
        // Writes the observed subscription state to the switch when the checked bit, the model or
        // a full refresh is dirty.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked((SwitchCompat) this.toggle, modelCheckedGet);
    }
    if ((dirtyFlags & 0x19L) != 0L) {
        ((SwitchCompat) this.toggle).setVisibility(toggleVisibility);
        ((ProgressBar) this.progressBar).setVisibility(progressBarVisibility);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
        ((SwitchCompat) this.toggle).setEnabled(modelEnabledGet);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
        if (android.os.Build.VERSION.SDK_INT >= 4) {
            ((SwitchCompat) this.toggle).setContentDescription(modelContentDescription);
        }
        DataBindingAdaptersKt.setImageResourceFromId((AppCompatImageView) this.iconView, modelIconRes);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, modelLabel);
        // A null background from the model removes the label's background.
        this.labelText.setBackground(modelBackground);
        this.labelText.setTextColor(modelTextColor);
    }
    if ((dirtyFlags & 0x10L) != 0L) {
        // Runs only on a full refresh. The null callback means no plain checked-change listener is
        // attached, only the inverse-binding one.
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners((SwitchCompat) this.toggle, null, this.toggleandroidCheckedAttrChanged);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelBusy((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeModelChecked((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeModelEnabled((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeModelEnabled(ObservableBoolean ModelEnabled, int fieldId) {
    // Slot 2's handler sets bit 0x4, which only mask 0x1c (the switch's enabled state) picks up.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
    // Sets bit 0x2, so only the checked state is rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelBusy(ObservableBoolean ModelBusy, int fieldId) {
    // Sets bit 0x1, so only the switch and progress-bar visibilities are rewritten.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): model.busy
      flag 1 (0x2L): model.checked
      flag 2 (0x4L): model.enabled
      flag 3 (0x8L): model
      flag 4 (0x10L): null
      flag 5 (0x20L): model.busy.get() is false
      flag 6 (0x40L): model.busy.get() is true
      flag 7 (0x80L): model.busy.get() is false
      flag 8 (0x100L): model.busy.get() is true
    flag mapping end*/

  public TrafficSwitchBinding(View root) {
    // Count 6 for indices 0 to 5. The SwitchCompat, ProgressBar and image view have
    // their tags cleared through casts of the binding's own fields.
    // The listener is built with the binding itself and assigned before dirtyFlags and
    // j(), as in every branch that sets listeners. Each AdapterHolder in this file
    // gets a different int (8, 9, 10, 15), and that value has to stay with its branch
    // when code is moved.
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private TrafficSwitchBinding(View root, Object[] bindings) {
    // Slot 1 is the icon, 2 the label, 3 the progress bar and 4 the switch. Slot 5 is only read as
    // a View, and slot 0 is the root ConstraintLayout.
    this(null, root, (SwitchCompat) bindings[4], (ProgressBar) bindings[3], (AppCompatImageView) bindings[1], (TextView) bindings[2]);
    View view5 = (View) bindings[5];
    this.toggleandroidCheckedAttrChanged = new AdapterHolder(this, 15);
    // All bits are set until invalidateAll below replaces them with 0x10 and requests the first
    // full bind.
    this.mDirtyFlags = -1L;
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[1]).setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
}
