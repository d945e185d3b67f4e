/*
 * Binds a list of line subscriptions to a TrafficTransportLinesSubscriptionViewModel. Three
 * observed sources feed listener slots: resetAllowed in 0, isResetting in 1, and the getHasItems
 * LiveData in 2. The item list is read only on a new model or a full refresh. executeBindings
 * makes the reset button enabled only when reset is allowed and not resetting. It shows the button
 * and hides the status text when there are items, and the reverse when there are none. The
 * progress bar follows isResetting, and one row per item is inflated into linesLayout. All writes
 * to mDirtyFlags happen under the binding's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;

import java.util.ArrayList;

public final class TrafficLinesBinding extends ViewDataBinding {

  public static final int DIRTY_NONE = 0;

  public TrafficTransportLinesSubscriptionViewModel mViewModel;
  /**
   * Serves as the reset button: both its enabled state and its visibility are written below.
   */
  public final Button mboundView1;
  public final LinearLayout linesLayout;
  public final TextView statusText;
  public final ProgressBar progressBar;

  public TrafficLinesBinding(DataBindingComponent bindingComponent, View root, Button mboundView1,
      LinearLayout linesLayout, TextView statusText, ProgressBar progressBar) {
    // Three slots: two ObservableBooleans and one LiveData.
    super(bindingComponent, root, 3);
    this.mboundView1 = mboundView1;
    this.linesLayout = linesLayout;
    this.statusText = statusText;
    this.progressBar = progressBar;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x10 lies inside all four view masks (0x1b, 0x1c, 0x18 and 0x1a), so setting it alone
        // rewrites every view.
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
    boolean variableSet = true;
    // Id 6 is the only variable taken. Other ids return false.
    if (6 == variableId) {
      setViewModel((TrafficTransportLinesSubscriptionViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public final void setViewModel(TrafficTransportLinesSubscriptionViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x8, like 0x10, lies inside every view mask, so a new model refreshes everything.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    TrafficTransportLinesSubscriptionViewModel viewModel = mViewModel;
    ObservableBoolean viewModelLinesLoading = null;
    boolean resetNotAllowed;
    boolean viewModelLinesLoadingGet;
    int progressBarVisibility;
    int statusTextVisibility;
    ArrayList viewModelLines;
    int resetButtonVisibility;

    if ((dirtyFlags & 0x1fL) != 0L) {
        // Mask 0x1b includes the loading bit 0x2 because the button's enabled state combines both
        // values. Example: isResetting flips and marks 0x2; 0x2 & 0x1b is non-zero, so
        // resetAllowed is read again and the button is recomputed.
        long resetAllowedFlags = dirtyFlags & 0x1bL;
        if (resetAllowedFlags != 0L) {
            ObservableBoolean viewModelResetAllowed;
            if (viewModel != null) {
                viewModelResetAllowed = viewModel.getResetAllowed();
            } else {
                viewModelResetAllowed = null;
            }
            updateRegistration(0, viewModelResetAllowed);

            boolean viewModelResetAllowedGet;
            if (viewModelResetAllowed != null) {
                viewModelResetAllowedGet = viewModelResetAllowed.get();
            } else {
                viewModelResetAllowedGet = false;
            }
            resetNotAllowed = !viewModelResetAllowedGet;
            if (resetAllowedFlags != 0L) {
                // 0x80, set when resetting is allowed, is what triggers the second read of
                // isResetting further down.
                if (!viewModelResetAllowedGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            resetNotAllowed = false;
        }

        // Mask 0x1a holds the loading bit, the model bit and the full-refresh bit. The progress
        // bar depends on nothing else.
        long linesLoadingFlags = dirtyFlags & 0x1aL;
        if (linesLoadingFlags != 0L) {
            if (viewModel != null) {
                viewModelLinesLoading = viewModel.isResetting();
            } else {
                viewModelLinesLoading = null;
            }
            updateRegistration(1, viewModelLinesLoading);

            if (viewModelLinesLoading != null) {
                viewModelLinesLoadingGet = viewModelLinesLoading.get();
            } else {
                viewModelLinesLoadingGet = false;
            }
            if (linesLoadingFlags != 0L) {
                if (viewModelLinesLoadingGet) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }

            // INVISIBLE rather than GONE, so the bar keeps its space in the layout when idle.
            progressBarVisibility = viewModelLinesLoadingGet ? View.VISIBLE : View.INVISIBLE;
        } else {
            progressBarVisibility = 0;
            viewModelLinesLoadingGet = false;
            viewModelLinesLoading = null;
        }

        // The list is not registered for changes. Only a new view model or a full refresh rebuilds
        // the rows.
        if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
            viewModelLines = viewModel.getItemViewModels();
        } else {
            viewModelLines = null;
        }

        // Mask 0x1c holds the hasItems bit, the model bit and the full-refresh bit. It drives both
        // the button's visibility and the status text's visibility.
        long resetEnabledFlags = dirtyFlags & 0x1cL;
        if (resetEnabledFlags != 0L) {
            androidx.lifecycle.MutableLiveData viewModelResetEnabled;
            if (viewModel != null) {
                viewModelResetEnabled = viewModel.getHasItems();
            } else {
                viewModelResetEnabled = null;
            }
            // The LiveData goes through the separate LiveData registration, in slot 2.
            updateLiveDataRegistration(2, viewModelResetEnabled);

            boolean viewModelResetEnabledGet = safeUnbox(
                viewModelResetEnabled != null ? (Boolean) viewModelResetEnabled.getValue() : null);
            if (resetEnabledFlags != 0L) {
                dirtyFlags |= viewModelResetEnabledGet ? 0x1040L : 0x820L;
            }

            // The two views are exclusive. With items the button is VISIBLE and the status text
            // GONE. With no items, or a null value, it is the reverse.
            resetButtonVisibility = viewModelResetEnabledGet ? View.VISIBLE : View.GONE;
            statusTextVisibility = viewModelResetEnabledGet ? View.GONE : View.VISIBLE;
        } else {
            statusTextVisibility = 0;
            resetButtonVisibility = 0;
        }
    } else {
        viewModelLines = null;
        resetButtonVisibility = 0;
        progressBarVisibility = 0;
        statusTextVisibility = 0;
        resetNotAllowed = false;
        viewModelLinesLoadingGet = false;
    }
    // the loading state is also needed for the button when resetting is allowed
    if ((dirtyFlags & 0x80L) != 0L) {
        // This reads isResetting even when the 0x1a block was skipped. Example: a resetAllowed
        // change alone marks 0x1. The loading block is skipped because 0x1 & 0x1a is zero, so
        // isResetting is read and registered only here, and the button then uses the real value.
        if (viewModel != null) {
            viewModelLinesLoading = viewModel.isResetting();
        }
        updateRegistration(1, viewModelLinesLoading);

        if (viewModelLinesLoading != null) {
            viewModelLinesLoadingGet = viewModelLinesLoading.get();
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            if (viewModelLinesLoadingGet) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }
    }

    long buttonFlags = dirtyFlags & 0x1bL;
    boolean buttonEnable;
    if (buttonFlags != 0L) {
        // When resetting is not allowed, the loading value is forced to true, so buttonEnable is
        // false whatever isResetting holds. The net effect is enabled = resetAllowed &&
        // !isResetting. With a null view model, resetAllowed reads false and the button is
        // disabled.
        if (resetNotAllowed) {
            viewModelLinesLoadingGet = true;
        }
        if (buttonFlags != 0L) {
            dirtyFlags |= viewModelLinesLoadingGet ? 0x400L : 0x200L;
        }
        buttonEnable = !viewModelLinesLoadingGet;
    } else {
        // This false is never applied, because setEnabled below uses the same 0x1b mask.
        buttonEnable = false;
    }

    if ((dirtyFlags & 0x1bL) != 0L) {
        this.mboundView1.setEnabled(buttonEnable);
    }
    if ((dirtyFlags & 0x1cL) != 0L) {
        this.mboundView1.setVisibility(resetButtonVisibility);
        this.statusText.setVisibility(statusTextVisibility);
    }
    if ((dirtyFlags & 0x18L) != 0L) {
        // Each item in the list gets one row from this item layout. A null list reaches the
        // adapter when no model is set.
        DataBindingAdaptersKt.inflateAndBindItems(this.linesLayout, viewModelLines, R.layout.traffic_transport_line_subscription_item);
    }
    if ((dirtyFlags & 0x1aL) != 0L) {
        this.progressBar.setVisibility(progressBarVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelResetAllowed((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelLinesLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeViewModelResetEnabled((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeViewModelResetAllowed(ObservableBoolean ViewModelResetAllowed, int fieldId) {
    // Each handler sets its own input bit only on a whole-value change (field id 0) and returns
    // true, which makes the framework schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLinesLoading(ObservableBoolean ViewModelLinesLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResetEnabled(androidx.lifecycle.MutableLiveData ViewModelResetEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): viewModel.resetAllowed
      flag 1 (0x2L): viewModel.linesLoading
      flag 2 (0x4L): viewModel.resetEnabled
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.resetEnabled.getValue() is false
      flag 6 (0x40L): viewModel.resetEnabled.getValue() is true
      flag 7 (0x80L): viewModel.resetAllowed.get() is true
      flag 8 (0x100L): viewModel.resetAllowed.get() is false
      flag 9 (0x200L): !viewModel.resetAllowed.get() || viewModel.linesLoading.get() is false
      flag 10 (0x400L): !viewModel.resetAllowed.get() || viewModel.linesLoading.get() is true
      flag 11 (0x800L): viewModel.resetEnabled.getValue() is false
      flag 12 (0x1000L): viewModel.resetEnabled.getValue() is true
      flag 13 (0x2000L): viewModel.linesLoading.get() is false
      flag 14 (0x4000L): viewModel.linesLoading.get() is true
    flag mapping end*/

  public TrafficLinesBinding(View root) {
    // Five slots and no id table, so only tagged views fill the array.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
  }

  private TrafficLinesBinding(View root, Object[] bindings) {
    // Slot 0 is the root LinearLayout, 1 the progress bar, 2 the status text, 3 the reset button
    // and 4 the lines container.
    this(null, root, (Button) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[2], (ProgressBar) bindings[1]);
    // All bits are set until invalidateAll replaces them with 0x10. The setTag(null) calls clear
    // the tags that mapBindings used to find the views.
    this.mDirtyFlags = -1L;
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    this.setRootTag(root);
    this.invalidateAll();
  }
}
