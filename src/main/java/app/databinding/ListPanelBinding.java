/*
 * Drives a loading panel from a CommonViewModel. setState stores the model and marks bit 0x4, and
 * the two field listeners mark 0x1 for loadingFlag and 0x2 for allSelected. executeBindings takes
 * and clears those bits in one locked step, then rewrites only the views whose masks match.
 * loadingFlag sets the progress bar's visibility, allSelected sets the retry button's, and the
 * items list is inflated into the superclass's errorLayout with the payment_method item layout.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.common.CommonViewModel;
import ch.mnc.zvv.oneapp.extensions.DataBindingAdaptersKt;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;

public final class ListPanelBinding extends LoadingContentBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scrollView, 4);
  }

  public ListPanelBinding(DataBindingComponent bindingComponent, View root, Button retryButton,
      LinearLayout contentLayout, NestedScrollView scrollView, ProgressBar progressBar) {
    super(bindingComponent, root, retryButton, contentLayout, scrollView, progressBar);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Setting only 0x8 is enough for a full refresh. It lies inside the 0xd, 0xe and 0xc
        // masks, so every view below is rewritten.
        mDirtyFlags = 0x8L;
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
    // Id 6 is the only variable this layout takes. Any other id changes nothing and returns false.
    if (6 == variableId) {
      setState((CommonViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setState(CommonViewModel State) {
    this.state = State;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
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
    CommonViewModel state = this.state;
    ObservableBoolean stateAllSelected = null;
    MyObservableArrayList stateItems = null;
    int stateAllSelectedVisibility = 0;
    int stateBusyVisibility;

    // Mask 0xf covers the four input bits. With none of them set, no model field is read.
    if ((dirtyFlags & 0xfL) != 0L) {
        // Items are re-read only when the state object changed (0x4) or on a full refresh (0x8). A
        // change of either boolean alone leaves the list untouched.
        stateItems = (dirtyFlags & 0xcL) != 0L && state != null ? state.items : null;

        // Mask 0xd holds the loading bit, the state bit and the full-refresh bit. Example: a
        // loadingFlag change sets only 0x1, so 0x1 & 0xd is non-zero and this block runs, while
        // 0x1 & 0xc is zero and the items stay as they are.
        long busyFlags = dirtyFlags & 0xdL;
        if (busyFlags != 0L) {
            ObservableBoolean stateBusy;
            if (state != null) {
                stateBusy = state.loadingFlag;
            } else {
                stateBusy = null;
            }
            // Slot 0 is re-registered against the current state's loadingFlag, so the listener
            // follows a newly set state object.
            updateRegistration(0, stateBusy);

            boolean stateBusyGet;
            if (stateBusy != null) {
                stateBusyGet = stateBusy.get();
            } else {
                stateBusyGet = false;
            }
            if (busyFlags != 0L) {
                dirtyFlags |= stateBusyGet ? 0x80L : 0x40L;
            }

            // A true flag shows the bar. A false flag or a null state gives GONE.
            stateBusyVisibility = stateBusyGet ? View.VISIBLE : View.GONE;
        } else {
            // 0 is View.VISIBLE, but it is never applied: the progress bar is written only under
            // mask 0xd, which is clear on this path.
            stateBusyVisibility = 0;
        }

        long allSelectedFlags = dirtyFlags & 0xeL;
        if (allSelectedFlags != 0L) {
            if (state != null) {
                stateAllSelected = state.allSelected;
            }
            // Slot 1 tracks allSelected. A null state passes null here because stateAllSelected
            // stays at its initial null.
            updateRegistration(1, stateAllSelected);

            boolean stateAllSelectedGet;
            if (stateAllSelected != null) {
                stateAllSelectedGet = stateAllSelected.get();
            } else {
                stateAllSelectedGet = false;
            }
            if (allSelectedFlags != 0L) {
                dirtyFlags |= stateAllSelectedGet ? 0x20L : 0x10L;
            }

            // stateAllSelectedVisibility starts at 0, which is View.VISIBLE. The retry button
            // therefore shows only when allSelected is true, and a false value or a null state
            // hides it with GONE.
            if (!stateAllSelectedGet) {
                stateAllSelectedVisibility = View.GONE;
            }
        }
    } else {
        stateBusyVisibility = 0;
    }
    if ((dirtyFlags & 0xeL) != 0L) {
        this.retryButton.setVisibility(stateAllSelectedVisibility);
    }
    if ((dirtyFlags & 0xcL) != 0L) {
        // The adapter receives the list and the item layout id. On the 0xe-only path the list is
        // not passed, because mask 0xc is clear.
        DataBindingAdaptersKt.bindObservableList(this.errorLayout, stateItems, R.layout.payment_method);
    }
    if ((dirtyFlags & 0xdL) != 0L) {
        this.progressBar.setVisibility(stateBusyVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeStateBusy((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeStateAllSelected((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  // field id 0 stands for a change of all properties
  private boolean onChangeStateBusy(ObservableBoolean StateBusy, int fieldId) {
    // Only a whole-value change sets the bit and returns true, which makes the framework schedule
    // a rebind. Any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStateAllSelected(ObservableBoolean StateAllSelected, int fieldId) {
    // Same rule as onChangeStateBusy, but for slot 1. It sets bit 0x2, which only the 0xe mask
    // (allSelected, the retry button) picks up.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  // dirty flag
  public long mDirtyFlags;
  /* flag mapping
      flag 0 (0x1L): state.busy
      flag 1 (0x2L): state.allSelected
      flag 2 (0x4L): state
      flag 3 (0x8L): null
      flag 4 (0x10L): state.allSelected.get() is false
      flag 5 (0x20L): state.allSelected.get() is true
      flag 6 (0x40L): state.busy.get() is false
      flag 7 (0x80L): state.busy.get() is true
    flag mapping end*/

  public ListPanelBinding(View root) {
    // Count 5 for indices 0 to 4. The TextView at 4 is read alongside the views passed
    // to ListPanelBinding.
    // Most branches call setRootTag, but this one stores the binding on the root under
    // the fixed key 2131362272, using the keyed form of setTag. The keyed form leaves
    // the plain tag, which held the layout string checked above, unchanged. Code that
    // needs the binding back must ask for it with this same key.
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private ListPanelBinding(View root, Object[] bindings) {
    // Slots from mapBindings: 0 is the scroll view, 1 the progress bar, 2 the content layout and 3
    // the retry button. They are reordered here to match the superclass parameters.
    this(null, root, (Button) bindings[3], (LinearLayout) bindings[2], (NestedScrollView) bindings[0], (ProgressBar) bindings[1]);
    TextView textView4 = (TextView) bindings[4];
    // All bits are set until invalidateAll below replaces them with 0x8. The setTag(null) calls
    // clear the tags that mapBindings used to locate these views.
    this.mDirtyFlags = -1L;
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    root.setTag(2131362272, this);
    // This must run last, after the fields and tags are ready, so that the first executeBindings
    // does a full pass.
    this.invalidateAll();
  }
}
